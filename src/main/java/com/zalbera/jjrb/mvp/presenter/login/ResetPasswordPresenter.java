/*
 * Drives the reset-password screen with two requests: sendCode asks for a verification code for a
 * phone number, and updatePassword submits the phone, code and new password. Each runs on an I/O
 * thread, is observed on the main thread and is bound to the view's lifecycle. Both retry a failed
 * request up to two more times, one second apart. Failures that survive the retries go to the
 * injected RxErrorHandler, because neither subscriber overrides onError. onDestroy runs the base
 * teardown before releasing the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.scope.ActivityScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import user.mvp.UpdatePasswordContract;

@ActivityScope
public class ResetPasswordPresenter extends BasePresenter<UpdatePasswordContract.UpdatePwdModel, UpdatePasswordContract.UpdatePwdView> {

    private RxErrorHandler rxErrorHandler;
    private Application application;
    private AppManager integrationConfig;

    @Inject
    public ResetPasswordPresenter(UpdatePasswordContract.UpdatePwdModel model, UpdatePasswordContract.UpdatePwdView rootView,
                                  RxErrorHandler handler, Application application, AppManager integrationConfig) {
        super(model, rootView);
        this.rxErrorHandler = handler;
        this.application = application;
        this.integrationConfig = integrationConfig;
    }

    private static void startSendCodeLoading(io.reactivex.disposables.Disposable subscription) throws Exception {
    }

    private static void finishSendCodeLoading() throws Exception {
    }

    public void sendCode(String phone) {
        // The subscriber shows the server's message in both branches, so the view gets the same
        // feedback whether or not the code was reported as sent.
        model.getVerifyCode(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> startSendCodeLoading(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> finishSendCodeLoading()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult<Boolean> listJBaseResult) {
                if (listJBaseResult.isSuccess() && listJBaseResult.getData()) {
                    view.showMessage(listJBaseResult.getMessage());
                } else {
                    view.showMessage(listJBaseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base class teardown comes first, then this presenter's own references are cleared.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.integrationConfig = null;
        this.application = null;
    }

    // ====以下是密码重置====
    private static void startUpdatePasswordLoading(io.reactivex.disposables.Disposable subscription) throws Exception {
    }

    private static void finishUpdatePasswordLoading() throws Exception {
    }

    public void updatePassword(String phone, String verifyCode, String password) {
        // The result uses the raw JBaseResult type, and only isSuccess and getMessage are read, so
        // any data payload in the response is ignored.
        model.updatePwd(phone, verifyCode, password).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> startUpdatePasswordLoading(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> finishUpdatePasswordLoading()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult jbaseResult) {
                // A successful update calls showUpdatePwdSuccess with no arguments. Any other
                // outcome shows the server's message, which may be null if the server sends none.
                if (jbaseResult.isSuccess()) {
                    view.showUpdatePwdSuccess();
                } else {
                    view.showMessage(jbaseResult.getMessage());
                }
            }
        });
    }
}
