/*
 * Drives reporter binding: bindReporter builds a request from the entered account, password and
 * code and sends it through the model, and requestVerifyCode asks the model for a verification
 * code. Both turn the wrapped server result into calls on the view. Each request runs on io with
 * retries, delivers on the main thread and hides the view's loading state when it ends. onDestroy
 * clears the handler and the other injected references, so requests must start before it.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.BindReporterContract;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.BindReporterParam;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HashUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class BindReporterPresenter extends BasePresenter<BindReporterContract.BindReporterModel, BindReporterContract.BindReporterView> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public BindReporterPresenter(BindReporterContract.BindReporterModel model, BindReporterContract.BindReporterView rootView, RxErrorHandler handler, Application application,
                                 AppManager appManager) {
        super(model, rootView);
        errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onBindStart(Disposable disposable) throws Exception {

    }

    /**
     * Runs from doFinally on completion, error or disposal, so the loading state is hidden
     * whichever way the bind request ends.
     */
    private void onBindFinally() throws Exception {
        view.hideLoading();
    }

    public void bindReporter(String account, String password, String verifyCode) {
        // The param holds HashUtils.encode's output instead of the password as typed; account and
        // code go in unchanged.
        final BindReporterParam param = new BindReporterParam()
                .setAccount(account)
                .setPassword(HashUtils.encode(password))
                .setVerifyCode(verifyCode);
        // RetryWithDelay(2, 1) resubscribes up to two more times with a one-second pause, so the
        // call is tried at most three times before onError. The first subscribeOn puts the model
        // call on io; the later subscribeOn(mainThread) only decides where the doOnSubscribe hook
        // runs.
        model.bindReporter(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(BindReporterPresenter::onBindStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onBindFinally)
        .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<Boolean> data) {
                        // Success needs the flag and a non-null true payload, and the null check
                        // keeps the Boolean from being unboxed as null. For example, isSuccess
                        // true with data false takes the else branch: the server message is shown
                        // and the bind is reported as failed.
                        if (data.isSuccess() && data.getData() != null && data.getData()) {
                            view.handleBindSuccess();
                        } else {
                            view.showMessage(data.getMessage());
                            view.handleBindFail();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super means the handler given to the
                        // subscriber is not invoked here; the view gets showMessage(null) instead.
                        view.showMessage(null);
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

    private static void onVerifyStart(Disposable disposable) throws Exception {

    }

    private void onVerifyFinally() throws Exception {
        view.hideLoading();
    }

    public void requestVerifyCode() {
        model.requestVerifyCode()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(BindReporterPresenter::onVerifyStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onVerifyFinally)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<String>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<String> data) {
                        if (data.isSuccess()) {
                            // The payload string goes to the view as-is, even if null; a failure
                            // only shows the server message, with no separate fail callback as
                            // bindReporter has.
                            view.handleVerifyCode(data.getData());
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }
}
