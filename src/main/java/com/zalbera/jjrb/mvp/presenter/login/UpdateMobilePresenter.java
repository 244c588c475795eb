/*
 * Drives the change of a user's mobile number in two calls: sendVerifyCode asks the model to send
 * a code to a number, then updateMobile submits the number with that code. Both run on the io
 * scheduler, are retried, report on the main thread and pass stream errors to the injected
 * RxErrorHandler. Only sendVerifyCode is bound to the view's lifecycle. The server's message is
 * shown in every outcome, with updateMobile using a separate success callback. onDestroy releases
 * the injected references after base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.ActivityScope;
import user.mvp.MobileContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class UpdateMobilePresenter extends BasePresenter<MobileContract.MobileModel, MobileContract.MobileView> {

    private RxErrorHandler errorHandler = null;

    private AppManager appManager = null;

    private Application application = null;

    @Inject
    public UpdateMobilePresenter(MobileContract.MobileModel model, MobileContract.MobileView rootView, RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    public void sendVerifyCode(String mobile) {
        // RetryWithDelay(2, 1) allows two further attempts one second apart; the second
        // subscribeOn only moves doOnSubscribe to the main thread.
        model.getVerifyCode(mobile).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult baseJson) {
                        // Success and failure both show the server's message, so the view learns
                        // the outcome from its text.
                        if (baseJson.isSuccess()) {
                            view.showMessage(baseJson.getMessage());
                        } else {
                            view.showMessage(baseJson.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void updateMobile(String mobile, String verifyCode) {
        // Unlike sendVerifyCode, this chain has no lifecycle binding, so its reply can arrive
        // after the screen is gone.
        model.updateMobile(mobile, verifyCode).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult baseJson) {
                        // Without the lifecycle binding, the view may already be cleared when the
                        // reply lands, so a null view ends the callback.
                        if (view == null) return;
                        if (baseJson.isSuccess()) {
                            view.showUpdateMobileSuccess(baseJson.getMessage());
                        } else {
                            view.showMessage(baseJson.getMessage());
                        }
                    }
                });
    }
}
