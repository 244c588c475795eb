/*
 * Presenter for a password recovery screen whose one request asks the model to send a verification
 * code to a phone number. The call runs on the io scheduler with two delayed retries, is delivered
 * on the main thread and bound to the view's lifecycle. It ends in one of two view callbacks,
 * depending on the server's answer.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.login.FindPwdContract;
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
public class FindPwdPresenter extends BasePresenter<FindPwdContract.Model, FindPwdContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FindPwdPresenter(FindPwdContract.Model model, FindPwdContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }


    /**
     * RetryWithDelay(2, 1) gives up to three attempts, one second apart, before RxErrorHandler
     * receives the error.
     */
    public void getVerifyCode(String phone) {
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
                        // Success needs both the result flag and a true payload, and the && means
                        // getData() is read only when isSuccess() holds. For example, isSuccess
                        // true with data false still goes to showMessage; both branches pass the
                        // server's message text.
                        if (jBaseResult.isSuccess() && jBaseResult.getData()) {
                            view.showOperateSuccess(jBaseResult.getMessage());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }


}
