/*
 * Requests a verification code for a phone number and reports the outcome to the password view.
 * The injected model performs the request on an I/O thread, and the result is observed on the main
 * thread. The subscription is bound to the view's lifecycle, and failed requests are retried up to
 * two more times, one second apart. Errors that remain go to the injected RxErrorHandler.
 * onDestroy releases the injected references after the base teardown.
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

import user.mvp.PasswordContract;

@ActivityScope
public class SendCodePresenter extends BasePresenter<PasswordContract.PasswordModel, PasswordContract.PasswordView> {

    private RxErrorHandler rxErrorHandler;
    private Application application;
    private AppManager integrationConfig;

    @Inject
    public SendCodePresenter(PasswordContract.PasswordModel model, PasswordContract.PasswordView rootView,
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
        // Only onNext is overridden, so stream errors that survive the retries are reported by the
        // RxErrorHandler passed to the subscriber.
        model.getVerifyCode(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> startSendCodeLoading(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> finishSendCodeLoading()).compose(RxUtils.bindToLifecycle(view)).subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(rxErrorHandler) {
            @Override
            public void onNext(JBaseResult<Boolean> listJBaseResult) {
                // Both a successful result and a true data flag are needed to call
                // showOperateSuccess. For example, a success response with data false shows its
                // message through showMessage instead.
                if (listJBaseResult.isSuccess() && listJBaseResult.getData()) {
                    view.showOperateSuccess(listJBaseResult.getMessage());
                } else {
                    view.showMessage(listJBaseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first, then the injected references are released.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.integrationConfig = null;
        this.application = null;
    }
}
