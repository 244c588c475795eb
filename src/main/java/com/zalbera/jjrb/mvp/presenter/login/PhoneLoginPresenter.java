/*
 * Presenter for a phone-based login screen with four requests: sending a verification code,
 * password login, code-based login-or-register, and third-party login-or-register. Each one builds
 * the same chain from a model Observable: request on the io scheduler, up to two retries a second
 * apart, delivery on the main thread, binding to the view's lifecycle, and an
 * ErrorHandleSubscriber whose errors go to the injected RxErrorHandler. The three login requests
 * share one success path: wrap the returned PhoneLoginData in a User, save it with JJUtils, then
 * call the view; a failed result flag shows the server message.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.login.PhoneLoginContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.User;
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
public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.Model, PhoneLoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PhoneLoginPresenter(PhoneLoginContract.Model model, PhoneLoginContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Base teardown runs first; the injected fields are then nulled, so callbacks arriving later
     * would find mApplication and mErrorHandler empty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    public void getVerifyCode(String phone) {
        // The first subscribeOn, nearest the source, is the one that picks the thread for the
        // request; the mainThread subscribeOn below it only affects where the doOnSubscribe hook
        // runs.
        model.getVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> jBaseResult) {
                        // Both branches show the server message, so the text appears whether or
                        // not the code was sent. Because of the short-circuit &&, the payload is
                        // unboxed only when isSuccess() is true.
                        if (jBaseResult.isSuccess() && jBaseResult.getData()) {
                            view.showMessage(jBaseResult.getMessage());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Password login; with RetryWithDelay(2, 1), a request that keeps failing is tried three
     * times, about one second apart, before the error reaches mErrorHandler.
     */
    public void login(String phone, String pwd) {
        model.loginWithAccount(phone,pwd)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            // Storing the user before notifying means the view callback already
                            // sees the new user in JJUtils.
                            User user = new User(jBaseResult.getData());
                            JJUtils.setUser(mApplication,user);
                            view.showLoginSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Logs in or registers with a phone verification code, and tells the view through the
     * two-argument showLoginSuccess overload.
     */
    public void loginOrRegister(String phone, String verificationCode) {
        model.loginOrRegister(phone,verificationCode)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            User user = new User(jBaseResult.getData());
                            JJUtils.setUser(mApplication,user);
                            // Only a getFirstLogin() value of exactly 1 counts as a first login; 0
                            // or any other number passes false along with the stored user.
                            view.showLoginSuccess(jBaseResult.getData().getFirstLogin() == 1,user);
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Third-party variant: the four arguments go straight to the model, and success is reported
     * through showThirdLoginSuccess instead.
     */
    public void loginOrRegisterForThird(String publickey, String nickname, String headimage, int userstatus) {
        model.loginOrRegisterForThird(publickey,nickname,headimage,userstatus)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            User user = new User(jBaseResult.getData());
                            JJUtils.setUser(mApplication,user);
                            view.showThirdLoginSuccess(jBaseResult.getData().getFirstLogin() == 1,user);
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }


}
