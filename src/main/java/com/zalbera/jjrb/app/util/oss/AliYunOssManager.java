/*
 * Uploads local files by first asking the news service for STS credentials and then handing each
 * file to AliYunOssClient. uploadFile requests credentials for the file's suffix and upload type,
 * retries once after a one-second delay, then inits the shared client with the first credential
 * entry and starts the upload. The CompositeDisposable it returns covers both the credential
 * request and the upload. uploadFileList sends files one at a time through uploadFile and reports
 * all results together, or the first error.
 */
package com.zalbera.jjrb.app.util.oss;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.ScanFileUtil;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AliYunOssManager {
    private static volatile AliYunOssManager manager;

    public static AliYunOssManager getInstance() {
        if (null == manager) {
            synchronized (AliYunOssManager.class) {
                if (null == manager) {
                    manager = new AliYunOssManager();
                }
            }
        }
        return manager;
    }


    public Disposable uploadFile(String srcPath, String uploadType, UploadListener listener) {
        // An empty path is reported as a plain Exception, and an already-disposed handle is
        // returned.
        if (TextUtils.isEmpty(srcPath)) {
            if (null != listener) {
                listener.onError(new Exception());
            }
            return Disposables.disposed();
        }
        // doOnSubscribe adds the credential request to this container, and later the upload is
        // added too, so disposing it cancels whichever stage is running.
        CompositeDisposable uploadTask = new CompositeDisposable();
        Map<String, String> params = new HashMap<>();
        params.put("uploadType", uploadType);
        params.put("suffix",  ScanFileUtil.getSuffix(srcPath));
        params.put("count", "1");
        HBaseApplication.getInstance().
                getAppComponent().
                repositoryManager().
                obtainRetrofitService(NewsService.class).
                getStsAuthData(AppPreferences.getCachedLabel(), params).
                subscribeOn(Schedulers.io()).
                retryWhen(new RetryWithDelay(1, 1)).
                doOnSubscribe(uploadTask::add).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doFinally(() -> {
                }).
                subscribe(new ErrorHandleSubscriber<JBaseResult<List<JJRBOssSTSAuthData>>>
                        (HBaseApplication.getInstance().getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onNext(@NonNull JBaseResult<List<JJRBOssSTSAuthData>> listJBaseResult) {
                        // If the caller disposed the handle before the response arrived, no upload
                        // starts and no callback fires.
                        if (uploadTask.isDisposed()) {
                            return;
                        }
                        if (null != listJBaseResult &&
                                listJBaseResult.isSuccess()
                                && null != listJBaseResult.getData()
                                && !listJBaseResult.getData().isEmpty()
                        ) {
                            // Only the first entry is used. Because the client is shared, this
                            // replaces the credentials for uploads that any caller starts
                            // afterwards, while running uploads keep theirs.
                            AliYunOssClient.getInstance().init(listJBaseResult.getData().get(0));
                            uploadTask.add(AliYunOssClient.getInstance().uploadFile(srcPath, listener));
                        } else if (!uploadTask.isDisposed() && null != listener) {
                            listener.onError(new Exception());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Errors that arrive after disposal are not passed on.
                        if (!uploadTask.isDisposed() && null != listener) {
                            listener.onError(t);
                        }
                    }
                });
        return uploadTask;
    }

    public void uploadFileList(List<String> srcPathList, String uploadType, UploadListener listener) {
        if (null == srcPathList || srcPathList.isEmpty()) {
            if (null != listener) {
                listener.onError(new Exception());
            }
            return;
        }
        // concatMap subscribes to each inner Observable only after the previous one completes, so
        // files upload one at a time in list order. Each inner Observable completes on its file's
        // onSuccess. For [a, b, c], if b fails then c never starts, onAllSuccess is skipped and
        // onError receives b's error.
        Observable.fromIterable(srcPathList).concatMap(s -> Observable.<OssResult>create(emitter -> emitter.setDisposable(uploadFile(s, uploadType, new UploadListener() {
            @Override
            public void onError(Throwable t) {
                if (!emitter.isDisposed()) {
                    emitter.onError(t);
                }
            }

            @Override
            public void onSuccess(OssResult result) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            }
        })))).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossResults -> {
                    // Results arrive in the same order as the paths. The caller's listener gets no
                    // per-file onSuccess or onProgress here, because uploadFile is given an inner
                    // listener.
                    if (null != listener) {
                        listener.onAllSuccess(ossResults);
                    }

                }, throwable -> {
                    if (null != listener) {
                        listener.onError(throwable);
                    }
                });


    }
}
