/*
 * Drives the change-phone-number screen: it asks the model for a verification code, then submits
 * the new number with that code and shows the server's reply through the view. Both requests use
 * the same reactive chain: the model call runs on an io thread, failures are retried, results
 * arrive on the main thread, and errors go to the injected RxErrorHandler through
 * ErrorHandleSubscriber. The handler, Application and AppManager are held from construction until
 * onDestroy clears them.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.login.UpdatePhoneContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.Model, UpdatePhoneContract.View> {
    /**
     * Passed by value to each ErrorHandleSubscriber when a request subscribes, so nulling it in
     * onDestroy does not change a request that is already running.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UpdatePhonePresenter(UpdatePhoneContract.Model model, UpdatePhoneContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; the three references are then dropped so the destroyed
        // presenter keeps none of them.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String phone) {
        // The first subscribeOn(io) decides where the model call runs; the later subscribeOn(main)
        // only moves the doOnSubscribe hook above it onto the main thread. With two retries, a
        // call that keeps failing is attempted three times before onError reaches the handler.
        model.getVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                // 出现异常时指定重试2次，间隔1S
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {

                    @Override
                    public void onNext(JBaseResult result) {
                        // Success and failure both display the server message, so the user learns
                        // the outcome only from its text.
                        if (result.isSuccess()) {
                            view.showMessage(result.getMessage());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 更换手机号
     */
    public void updateMobile(String phone, String verificationCode) {
        model.updateMobile(phone, verificationCode)
                .subscribeOn(Schedulers.io())
                // 出现异常时指定重试2次，间隔1S
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {

                    @Override
                    public void onNext(JBaseResult result) {
                        // Only success reaches showUpdateMobileSuccess, which also receives the
                        // server message; a failure is shown as a plain message.
                        if (result.isSuccess()) {
                            view.showUpdateMobileSuccess(result.getMessage());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }
}
