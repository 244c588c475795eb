/*
 * Presenter behind an account login screen: each public method sends credentials through the
 * model's Rx call, retries failures, delivers the result on the main thread and, on success, wraps
 * the returned PhoneLoginData in a User, stores it with JJUtils and tells the view. A failed
 * result (isSuccess false) shows the server message instead, and thrown errors go to the injected
 * RxErrorHandler through ErrorHandleSubscriber. The injected fields are set in the constructor and
 * cleared in onDestroy, so the request methods are meant to run between the two.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.JJUtils;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;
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
public class AccountLoginPresenter extends BasePresenter<AccountLoginContract.Model, AccountLoginContract.View> {
    /**
     * Handler that ErrorHandleSubscriber reports stream errors to; it is null after onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public AccountLoginPresenter(AccountLoginContract.Model model, AccountLoginContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops the injected references; a subscriber still running
     * after this would read these fields as null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void login(String phone, String verificationCode) {
        // The io subscribeOn is closest to the source, so it decides where the request runs; the
        // later mainThread subscribeOn only moves the doOnSubscribe hook. RetryWithDelay(2, 1)
        // resubscribes up to twice, one second apart, so a failing call is tried three times
        // before the error reaches mErrorHandler.
        model.loginWithAccount(phone,verificationCode)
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
                            // The user is stored before the view is notified, so the view callback
                            // runs with JJUtils already holding the new login.
                            User user = new User(jBaseResult.getData());
                            JJUtils.setUser(mApplication,user);
                            view.showLoginSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    public void loginOrRegisterForThird(String publickey, String nickname, String headimage, int userstatus) {
        model.loginOrRegisterForThird(publickey,nickname,headimage,userstatus)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<PhoneLoginData>>(mErrorHandler) {
                    @Override
                    public void onNext(JBaseResult<PhoneLoginData> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            User user = new User(jBaseResult.getData());
                            JJUtils.setUser(mApplication,user);
                            // Only a getFirstLogin() value of exactly 1 counts as a first login;
                            // any other value, such as 0 or 2, passes false.
                            view.showThirdLoginSuccess(jBaseResult.getData().getFirstLogin() == 1,user);
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }


}
