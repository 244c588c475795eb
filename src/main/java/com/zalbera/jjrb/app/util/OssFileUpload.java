/*
 * Uploads local files to an OSS bucket through one shared, lazily created client. The client's
 * endpoint, access key pair and image bucket come from the app's init data. getInstance must be
 * called first, since it runs init, which builds the client every send method uses. Each send
 * builds a unique object key from a prefix, the current time and a random number, starts an
 * asynchronous put, and reports start, progress, success or failure through SendCallback.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.mvp.model.entity.config.InitData;

public class OssFileUpload {
    /**
     * Connection settings copied from the init data on the first init; if that data is null they
     * stay unset.
     */
    private static String endpoint;
    private static String key_id;
    private static String secret_name;
    private static String img_bucket_name;
    /** 头像 objectKey 前缀 */
    public final static String OBJECT_KEY_USERHEAD ="avatar/";
    private static OSS oss;
    static OssFileUpload upload;
    /**
     * Guards init so the client is built only once, even if init is called again directly.
     */
    static boolean inited;
    public static int IMG = 0, VOD = 1;
    /**
     * Overwritten on every getInstance call, but init reads it only when the client is first
     * built.
     */
    static Context context;

    public static OssFileUpload getInstance(Context context) {

        OssFileUpload.context = context;
        if (upload == null) {
            upload = new OssFileUpload();
            init();
        }
        return upload;
    }
    public static void init() {
        if(!inited) {
            InitData config=UserManager.getInitData(context);
            if(config!=null) {
                endpoint =config.getOssEndpoint();
                key_id = config.getOssAccessKeyId();
                secret_name = config.getOssSecretAccessKey();
                img_bucket_name = config.getOssBucket();
            }

            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(key_id, secret_name);
            /**
             * OSSClient值类型，包含失败重试次数、超时时间等信息
             */
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are in milliseconds: 1 * 15 * 1000 is 15000, or 15 seconds.
            conf.setConnectionTimeout(1 * 15 * 1000); // 连接超时，默认15秒
            conf.setSocketTimeout(1 * 15 * 1000); // socket超时，默认15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
            oss = new OSSClient(context, endpoint, credentialProvider, conf);

            inited = true;
        }
    }

    private void sendFile(int type, String bucketName, String ObjectKey, String path, SendCallback call) {
        PutObjectRequest request = null;
        if (type == IMG) {
            // 创建上传请求
           request = new  PutObjectRequest(bucketName, ObjectKey, path);
        } else {
          request = new  PutObjectRequest(bucketName, ObjectKey, path);
        }

        // onPre runs on the calling thread before the upload is started.
        if (call != null) {
            call.onPre();
        }

        // 异步上传时可以设置进度回调
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (call != null) {
                    call.onProgress(currentSize, totalSize);
                }
            }
        });

        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (call != null) {
                    // The callback's first argument is the result's ETag, passed together with the
                    // key generated for this upload.
                    call.onSuccess(result.getETag(), ObjectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    if (call != null) {
                        call.onFailure(clientExcepion.toString());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    if (call != null) {
                        call.onFailure(serviceException.toString());
                    }
                }
            }
        }); //  文件异步上传
    }

    /**
     * Unique ID公共算法
     */
    public String getObjectKey(String pre) {
        // The random part is a factor in [1, 10) times 1000, truncated to 1000 through 9999. For
        // example, a factor of 2.5 appends 2500 after the millisecond count, so keys made in the
        // same millisecond differ only in those four digits.
        return pre+System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 1000);
    }

    public void sendPictureFile(SendCallback callback,String pre,String... files) {
        // Null or empty input returns before any callback, so onPre is never called.
        if (files == null || files.length == 0) {
            return;
        }
        // Each file gets its own key and upload but all share one callback, which therefore
        // receives a separate set of events for each file.
        for (String file : files) {
            sendFile(IMG, img_bucket_name,
                    getObjectKey(pre) + ".jpg", file,callback);
        }
    }
    public void sendVideoFile(String file,String bucket_name,String pre,SendCallback callback) {
        // Video and voice go to the bucket the caller names, whereas pictures use the bucket from
        // the init data.
        sendFile(VOD,bucket_name , getObjectKey(pre) + ".mp4", file, callback);

    }
    public void sendVoiceFile(String file, String bucket_name,String pre,SendCallback callback) {
        sendFile(VOD,bucket_name, getObjectKey(pre) + ".mp3", file, callback);
    }

    public interface SendCallback {

        void onPre();

        void onSuccess(String url, String ObjectKey);

        void onFailure(String error);

        void onProgress(long perByteCount, long totalCount);

    }
}
