/*
 * Drives the password-change screen: it requests a verification code for a phone number, then
 * sends the phone, code and new password to the model and reports the outcome through the view.
 * Each request runs the model call on an io thread with retries, delivers results on the main
 * thread, is composed with RxUtils.bindToLifecycle(view), and hands errors to the injected
 * RxErrorHandler. onDestroy drops the handler, Application and AppManager, so requests are
 * expected to start only while the presenter is alive.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.login.UpdatePwdContract;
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
public class UpdatePwdPresenter extends BasePresenter<UpdatePwdContract.Model, UpdatePwdContract.View> {
    /**
     * Each ErrorHandleSubscriber gets this reference at subscribe time, so clearing the field
     * later does not reach a request already in flight.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UpdatePwdPresenter(UpdatePwdContract.Model model, UpdatePwdContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the fields are nulled, so it still runs while those
        // references are set.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String phone) {
        // retryWhen resubscribes to everything above it, so each retry repeats the model call on
        // io; with two retries a call that keeps failing is attempted three times before onError.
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
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {

                    @Override
                    public void onNext(JBaseResult<Boolean> result) {
                        // The && short-circuits, so getData() is read only when isSuccess() is
                        // true; both branches end up showing the server message.
                        if (result.isSuccess() && result.getData()) {
                            view.showMessage(result.getMessage());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改密码
     */
    public void updatePwd(String phone, String verificationCode, String pwd) {
        model.updatePwd(phone, verificationCode, pwd)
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
                        // On success the server message is not displayed, because
                        // showUpdatePwdSuccess takes no arguments; only a failure shows the text.
                        if (result.isSuccess()) {
                            view.showUpdatePwdSuccess();
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }
}
