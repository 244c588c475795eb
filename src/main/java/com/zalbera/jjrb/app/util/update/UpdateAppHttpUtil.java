package com.zalbera.jjrb.app.util.update;

import android.text.TextUtils;

import androidx.annotation.p0_2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.param.CheckUpdateParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.vector.update_app.a_2;
import com.vector.update_app.c_2;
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

public class UpdateAppHttpUtil implements a_2 {

    @Override
    public void async(@p0_2 String requestUrl, @p0_2 a_2.a_3 callBack) {
        CheckUpdateParam checkUpdateParam = new CheckUpdateParam(HBaseApplication.getInstance());
        HBaseApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsService.class)
                .checkversion(checkUpdateParam)
                .I5(Schedulers.d())
                .R4(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .I5(AndroidSchedulers.mainThread())
                .a4(AndroidSchedulers.mainThread())
                .P1(() -> {

                })
                .c(new Observer<JBaseResult<CheckUpdateData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JBaseResult<CheckUpdateData> checkUpdateDataJBaseResult) {
                        // A failed result passes the server's message to callBack. A successful
                        // result without data is also reported as an error, with a fixed message.
                        if (checkUpdateDataJBaseResult.isSuccess()) {
                            c_2 updateAppBean = new c_2();

                            if (checkUpdateDataJBaseResult.getData() != null) {
                                CheckUpdateData updateData = checkUpdateDataJBaseResult.getData();
                                // The bean's update flag is the inverse of the server's no-update
                                // flag.
                                updateAppBean.D(!updateData.isNoUpdate());
                                updateAppBean.F(updateData.getTitle());
                                updateAppBean.r(updateData.getDownloadUrl());
                                updateAppBean.E(updateData.getContent());
                                updateAppBean.s(updateData.isForceUpdate());
                                updateAppBean.x(updateData.getVersionCode());

                                callBack.a(updateAppBean);
                            } else {
                                callBack.onError("暂无新版本");
                            }
                        } else {
                            callBack.onError(checkUpdateDataJBaseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors, including ones left after all retries are used, reach
                        // callBack with a null message.
                        callBack.onError(null);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void download(@p0_2 String url, @p0_2 String fileDir, @p0_2 String fileName,
                         @p0_2 a_2.b_2 callback) {
        // A null or empty url returns without calling any callback method.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // fileDir and fileName are not passed on, so DownloadUtil alone picks where the file is
        // saved.
        DownloadUtil.download(HBaseApplication.getInstance().getApplicationContext(), url,
                new DownloadUtil.Callback() {
                    @Override
                    public void onBefore() {
                        callback.onBefore();
                    }

                    @Override
                    public void onFailure() {
                        callback.onError("下载失败");
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(String path) {
                        // The saved path arrives as a string and is wrapped in a File before it is
                        // handed on.
                        callback.b(new File(path));
                    }
                });
    }
}
