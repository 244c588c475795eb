/*
 * Uploads one file to OSS, using STS data stored by init and the shared SDK client held by
 * AliYunOssClientProvider. uploadFile wraps the SDK's asynchronous put in an Observable, so
 * disposing the returned Disposable cancels the request, and it delivers the result or error to
 * the listener on the main thread. init must run first: without stored STS data, uploadFile
 * reports an error at once and returns an already-disposed handle. A single shared instance is
 * reached through getInstance, and each init replaces the STS data and client that later uploads
 * use.
 */
package com.zalbera.jjrb.app.util.oss;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.File;

public class AliYunOssClient {

    private final AliYunOssClientProvider ossClient;
    /**
     * Holds the data from the last non-null init and stays null until then, which makes uploadFile
     * fail fast.
     */
    protected JJRBOssSTSAuthData ossBucket;

    public AliYunOssClient() {
        ossClient = AliYunOssClientProvider.getInstance();
    }

    private OSSClient getClient() {
        return ossClient.getClient();
    }

    private String getFileName() {
        return "" + System.currentTimeMillis() + ((int) ((Math.random() * 9 + 1) * 1000));
    }

    private String getObjectKey(Context context, String fullPath) {
        if (!TextUtils.isEmpty(fullPath)) {
            if (PictureMimeType.isContent(fullPath)) {
                fullPath = PictureFileUtils.getPath(context, Uri.parse(fullPath));
            }
            File file = new File(fullPath);
            if (file.exists()) {
                String fileName = file.getName();
                int index = fileName.lastIndexOf(".");
                if (index > -1 && index < fileName.length() - 1) {
                    String sfx = fileName.substring(index);
                    return getObjectKeyPath(file) + sfx;
                }
            }
        }
        return "";
    }

    private String getObjectKeyPath(File srcFile) {
        String dir = ossBucket.getDir();
        String mineType = PictureMimeType.fileToType(srcFile);
        if (PictureMimeType.isVideo(mineType)) {
            dir = "video/" + ossBucket.getDir();
        }
        if (!TextUtils.isEmpty(dir)) {
            dir = "image/" + dir.substring(1);
        }
        return dir + getFileName();
    }

    private boolean isContent(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("content://");
    }

    /**
     * Returns null for anything that is not a content URI; uploadFile calls it only after
     * isContent has passed, so the value it receives there is never null.
     */
    private Uri string2Uri(String path) {
        if (!isContent(path)) {
            return null;
        }
        return Uri.parse(path);
    }


    /**
     * A null argument is ignored and the earlier data and client are kept; otherwise the stored
     * data and the provider's client are replaced together, so they stay in step.
     */
    public void init(JJRBOssSTSAuthData ossBucket) {
        if (null == ossBucket) return;
        this.ossBucket = ossBucket;
        ossClient.init(ossBucket);
    }


    public Disposable uploadFile(String path, UploadListener listener) {
        if (null == ossBucket || TextUtils.isEmpty(path)) {
            if (null != listener) {
                listener.onError(new IllegalArgumentException("OSS config or file path is empty"));
            }
            return Disposables.disposed();
        }
        // Copying the field and the client into locals pins this upload to the credentials current
        // at call time; a later init does not affect an upload that is already running.
        JJRBOssSTSAuthData ossBucket = this.ossBucket;
        OSSClient client = getClient();
        return Observable.<OssResult>create(emitter ->
                {
                    PutObjectRequest put;
                    // Content URIs go through the SDK's Uri constructor; any other string is
                    // treated as a file path.
                    if (isContent(path)) {
                        // The object key is the dir value from the STS data, so the server decides
                        // where the object is stored, not the local file name.
                        put = new PutObjectRequest(ossBucket.getBucket(), ossBucket.getDir(), string2Uri(path));
                    } else {
                        put = new PutObjectRequest(ossBucket.getBucket(), ossBucket.getDir(), path);
                    }
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        private int lastProgress = 0;

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            if (!emitter.isDisposed() && null != listener) {
                                int progress = (int) (currentSize * 1.0f / totalSize);
                                // Forwards a value only when it is higher than the last one
                                // reported, so repeated or lower callbacks never reach the
                                // listener.
                                if (progress != lastProgress && progress > lastProgress) {
                                    listener.onProgress(progress);
                                    lastProgress = progress;
                                }
                            }
                        }
                    });

                    // Registering the task's cancel as the emitter's cancellable means that
                    // disposing the subscription aborts the in-flight put.
                    emitter.setCancellable(client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Callbacks that arrive after disposal are dropped, so nothing is
                            // emitted on a cancelled stream.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            OssResult ossResult = new OssResult();
                            // The reported key is the same dir value that was used as the object
                            // key for the put.
                            ossResult.setOssObjectKey(ossBucket.getDir());
                            emitter.onNext(ossResult);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            if (!emitter.isDisposed()) {
                                // Prefers the client-side exception, such as a network or local
                                // error, and otherwise uses the service exception returned by the
                                // server.
                                emitter.onError(null != clientException ? clientException : serviceException);
                            }
                        }
                    })::cancel);
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossResult -> {
                    // Both listener branches run on the main thread because of the observeOn call
                    // above, so callers may update UI directly.
                    if (null != listener) {
                        listener.onSuccess(ossResult);
                    }
                }, throwable -> {
                    if (null != listener) {
                        listener.onError(throwable);
                    }
                });
    }

    /**
     * The volatile field together with double-checked locking in getInstance ensures that threads
     * see a single, fully built instance.
     */
    private static volatile AliYunOssClient manager;

    public static AliYunOssClient getInstance() {
        if (null == manager) {
            synchronized (AliYunOssClient.class) {
                if (null == manager) {
                    manager = new AliYunOssClient();
                }
            }
        }
        return manager;
    }
}
