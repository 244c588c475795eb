/*
 * Connects an update library's HttpManager interface to the app. async calls the news service's
 * checkversion endpoint, maps the reply into an UpdateAppBean and passes it to the library
 * callback. download hands fetching the package to DownloadUtil and relays its events. Both
 * methods read the HBaseApplication singleton, so it must exist before either is called. Results
 * reach the caller only through callbacks, and nothing is kept between calls.
 */
package com.zalbera.jjrb.app.util.update;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.param.CheckUpdateParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.dravator.xinhuasdk.base.HBaseApplication;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Checks for app updates through the news service and downloads the update package.
 */

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void async(@NonNull String requestUrl, @NonNull HttpManager.Callback callBack) {
        // The parameter is built from the application instance; requestUrl is never read, so
        // NewsService alone fixes the endpoint.
        CheckUpdateParam checkUpdateParam = new CheckUpdateParam(HBaseApplication.getInstance());
        HBaseApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .checkversion(checkUpdateParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<JBaseResult<CheckUpdateData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JBaseResult<CheckUpdateData> checkUpdateDataJBaseResult) {
                        // A success with data goes to onResponse, a success without data sends a
                        // fixed message, and a server failure forwards the server's message.
                        if (checkUpdateDataJBaseResult.isSuccess()) {
                            UpdateAppBean updateAppBean = new UpdateAppBean();

                            if (checkUpdateDataJBaseResult.getData() != null) {
                                CheckUpdateData updateData = checkUpdateDataJBaseResult.getData();
                                // The server reports "no update", so the flag is inverted:
                                // isNoUpdate true gives setUpdate(false).
                                updateAppBean.setUpdate(!updateData.isNoUpdate());
                                updateAppBean.setUpdateDefDialogTitle(updateData.getTitle());
                                updateAppBean.setApkFileUrl(updateData.getDownloadUrl());
                                updateAppBean.setUpdateLog(updateData.getContent());
                                // A forced update marks the bean as constrained.
                                updateAppBean.setConstraint(updateData.isForceUpdate());
                                updateAppBean.setNewVersion(updateData.getVersionCode());

                                callBack.onResponse(updateAppBean);
                            } else {
                                callBack.onError("暂无新版本");
                            }
                        } else {
                            callBack.onError(checkUpdateDataJBaseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors left after retries are reported with a null message, so the
                        // callback must handle null.
                        callBack.onError(null);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void download(@NonNull String url, @NonNull String fileDir, @NonNull String fileName,
                         @NonNull HttpManager.FileCallback callback) {
        // An empty url returns at once without calling any callback, so the caller sees no
        // onBefore, error or response.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The saved file's location comes back from DownloadUtil through onSuccess.
        DownloadUtil.download(HBaseApplication.getInstance().getApplicationContext(), url,
                new DownloadUtil.Callback() {
                    @Override
                    public void onBefore() {
                        callback.onBefore();
                    }

                    @Override
                    public void onFailure() {
                        // DownloadUtil's failure carries no detail, so a fixed message is sent.
                        callback.onError("下载失败");
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(String path) {
                        // The path string is wrapped in a File, the type the library callback
                        // takes.
                        callback.onResponse(new File(path));
                    }
                });
    }
}
