/*
 * Sends a report draft or a full report to the injected upload model and tells the view whether
 * the upload worked. Both methods pass their arguments straight to the model, subscribe on io,
 * retry with RetryWithDelay(2, 1), deliver on the main thread and hide the loader from doFinally.
 * An upload counts as successful only when isSuccess() is true and the Boolean data is true. Any
 * other reply shows the server message, and a failure after the retries shows a null message.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.UploadContract;

import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class UploadInfoPresenter extends BasePresenter<UploadContract.UploadModel, UploadContract.UploadView> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UploadInfoPresenter(UploadContract.UploadModel model, UploadContract.UploadView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 提交报料
     */
    public void uploadConvertAddress(String name, String mobile, String title, String desc, String content, long lat, long lng, long id,
                                 String address, String imgs, long scene) {
        // Each retry subscribes to submitReportDraft again, so one call can send the draft up to
        // three times when the earlier attempts fail.
        model.submitReportDraft(name, mobile, title, desc, content, lat, lng, id, address, imgs, scene)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> mapViewShowLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mapViewHideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // For example, success with data true calls uploadSuccess, while success
                        // with data false, or any failed result, shows getMessage().
                        if (result.isSuccess() && result.getData()) {
                            view.uploadSuccess();
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No super call, so the only visible effect of a failed upload is
                        // showMessage(null).
                        view.showMessage(null);
                    }
                });
    }

    private void mapViewShowLoading() {

    }

    /**
     * Called from doFinally, so the loader is hidden after success, error or disposal.
     */
    private void mapViewHideLoading() {
        view.hideLoading();
    }

    /**
     * 发起报例
     */
    public void uploadPrizeAddress(String name, String mobile, String title, String desc, String content, long lat, long lng, long id,
                                         String address, String imgs, long scene, long hair, long draftId) {
        // Same pipeline as uploadConvertAddress, but it calls submitReport with the extra hair and
        // draftId values. A retry sends the report again.
        model.submitReport(name, mobile, title, desc, content, lat, lng, id, address, imgs, scene, hair, draftId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> aMapViewShowLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> aMapViewHideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // Same decision as the draft upload: only isSuccess() together with data
                        // true counts as uploaded.
                        if (result.isSuccess() && result.getData()) {
                            view.uploadSuccess();
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private void aMapViewShowLoading() {

    }

    private void aMapViewHideLoading() {
        view.hideLoading();
    }

    /**
     * Base cleanup runs first, then the three stored references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

}
