/*
 * Uploads local files to an OSS bucket asynchronously through one shared static client.
 * getInstance stores the context and, on its first call, creates the singleton and runs init. init
 * takes the endpoint, credentials and image bucket from InitDataHelper's start-up data when it
 * exists, then builds the client with fixed timeout and retry limits. The send methods turn a
 * caller's prefix into a unique object key with a file extension and pass it to sendFile. sendFile
 * issues an asynchronous put and relays the pre, progress, success and failure events to a
 * SendCallback.
 */
package net.dravator.mobile.presenter.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitDataHelper;

/**
 * 发送附件工具类
 *
 */

public class OssFileUpload {

    /**
     * Prefix for avatar keys; getObjectKey appends a timestamp and four random digits to it, so
     * "avatar/" becomes "avatar/" followed by the millis and the digits.
     */
    public static final String OBJECT_KEY_USERHEAD = "avatar/";//用户头像objectKey

    /**
     * Overwritten by every getInstance call, even after the singleton exists, but init reads it
     * only once, on the first call.
     */
    static Context context;
    static OssFileUpload upload;
    /**
     * Type codes passed to sendFile; voice and video both use VOD, and images use IMG.
     */
    public static int IMG = 0;
    public static int VOD = 1;


    /**
     * Built once by init and used directly by sendFile, so getInstance must run before any upload.
     */
    private static OSS oss;
    //oss ENDPOINT
    private static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";

    //oss 授权信息
    private static String key_id = "YOUR_ACCESS_KEY_ID";
    /**
     * These defaults apply only when InitDataHelper has no start-up data; otherwise init replaces
     * them together with the endpoint and the bucket.
     */
    private static String secret_name = "YOUR_ACCESS_KEY_SECRET";

    //图片空间
    private static String img_bucket_name = "jjrb";

    static boolean inited = false;

    /**
     * 初始化单例
     */
    public static OssFileUpload getInstance(Context _context) {
        // The context is stored before the null check so that init, which runs only on the first
        // call, can read it.
        context = _context;
        if (upload == null) {
            upload = new OssFileUpload();
            init();
        }

        return upload;
    }


    public static void init() {
        if (!inited) {
            //从启动数据里面获取接口，没有则默认
            InitData initData = InitDataHelper.getInstance(context).getInitData();
            // When start-up data exists, all four fields are copied as they are, with no per-field
            // fallback to the defaults.
            if (initData != null) {
                endpoint = initData.oSS_EndPoint;
                key_id = initData.oSS_AccessKeyID;
                secret_name = initData.oSS_AccessKeySecret;
                img_bucket_name = initData.oSS_ImageBucket;
            }
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(key_id, secret_name);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000); // 连接超时15秒
            conf.setSocketTimeout(15000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            oss = new OSSClient(context, endpoint, credentialProvider, conf);
            // The flag is set only after the client is built, so if construction throws, a later
            // init call tries again.
            inited = true;
        }
    }

    /**
     * 发送声音文件
     *
     * @param voiceFilePath 本地声音文件路径
     * @param objectKey     远程文件名  例如 good/2016 或 jjrb
     * @param call          返回回调
     */
    public void sendVoiceFile(String voiceFilePath, String bucket,
                              String objectKey, final SendCallback call) {
        // The bucket comes from the caller, and the generated key gets an ".mp3" suffix.
        sendFile(VOD,bucket, getObjectKey(objectKey) + ".mp3", voiceFilePath, call);
    }

    /**
     * 发送视频文件
     *
     * @param videoFilePath 本地视频路径
     * @param bucket        所要存储的bucket
     * @param objectKey     视频key
     * @param call          返回回调
     */
    public void sendVideoFile(String videoFilePath, String bucket,
                              String objectKey, final SendCallback call) {
        sendFile(VOD,bucket, getObjectKey(objectKey) + ".mp4", videoFilePath, call);
    }


    /**
     * 发送图片文件
     *
     * @param objectKey     远程文件名  例如 good 或jjrb
     * @param call 返回回调
     * @param imgPaths 本地图片路径
     */
    public void sendPictureFile(final SendCallback call, String objectKey, String... imgPaths) {
        // A null or empty list returns without touching the callback, so onPre never fires.
        if(imgPaths==null||imgPaths.length==0){
            return;
        }
        // Each image is a separate upload into img_bucket_name with its own generated key, so one
        // callback receives a full onPre, onSuccess or onFailure sequence per image.
        for (String imgPath:imgPaths
             ) {
            sendFile(IMG, img_bucket_name, getObjectKey(objectKey) + ".jpg",
                    imgPath, call);
        }

    }

    /**
     * 生成objectKey
     *
     * @param objectKey 远程文件名
     */
    public String getObjectKey(String objectKey) {
        // Math.random()*9+1 lies in [1,10), and times 1000 with truncation gives 1000 to 9999. For
        // example, a random value of 0.5 gives 5500, so "good/" at millis 1234 becomes
        // "good/12345500".
        return objectKey + System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 1000);
    }

    /**
     * 文件上传oss
     *
     * @param fileType     IMG图片，VOD视频
     */

    private void sendFile(int fileType, String bucket, final String objectKey, String filePath, final SendCallback call) {

        PutObjectRequest put = null;
        if (fileType == IMG) {// 构造上传请求
            put = new PutObjectRequest(bucket, objectKey, filePath);
        } else {
            put = new PutObjectRequest(bucket, objectKey, filePath);
        }
        //实现异步上传

        if (call != null) {
            // onPre runs synchronously on the caller's thread, before the upload is queued.
            call.onPre();
        }

        // The progress listener is attached before asyncPutObject so that it travels with the
        // request; it reports bytes sent so far out of the total.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currSize, long totalSize) {
                if (call != null) {
                    call.onProgress(currSize,totalSize);
                }
            }
        });

        // The call returns at once, and the outcome arrives later through this completion
        // callback.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (call != null) {
                    // The generated key is returned with the ETag because the caller never saw the
                    // key that sendFile built.
                    call.onSuccess(result.getETag(), objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The two exceptions are checked independently, so if both are set, onFailure is
                // called twice.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    if (call != null) {
                        call.onFailure(clientExcepion.toString());
                    }
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    if (call != null) {
                        call.onFailure(serviceException.toString());
                    }
                }
            }
        });
    }

    /**
     * Events arrive in the order onPre, then zero or more onProgress calls, then onSuccess or
     * onFailure.
     */
    public interface SendCallback {

        void onPre();

        void onSuccess(String eTag, String objectKey);

        void onFailure(String error);

        void onProgress(long currentSize, long totalSize);

    }

}
