/*
 * Fetches a reporter's verification info and unbinds the reporter through the injected unbind
 * model, then reports each outcome to the view. Both requests share one pipeline. The model call
 * is subscribed on io and retried with RetryWithDelay(2, 1), results are observed on the main
 * thread, and hideLoading runs from doFinally once the request ends or is disposed. The error
 * handler, Application and AppManager are kept from construction until onDestroy sets them to
 * null.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.UnbindContract;

import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ReporterPresenter extends BasePresenter<UnbindContract.UnbindModel, UnbindContract.UnbindView> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ReporterPresenter(UnbindContract.UnbindModel model, UnbindContract.UnbindView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 获取报料人认证信息
     */
    public void fetchReporterInfo() {
        // Because of the retry, a fetch that keeps failing is attempted three times, one second
        // apart, before onError is called.
        model.fetchReporterInfo().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showReporterInfoLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideReporterInfoLoading()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Reporter>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        // No super call, so a failure after the retries only leads to
                        // showMessage(null) on the view.
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResult<Reporter> baseResult) {
                        // On success, getData() goes to handleReporterInfo as returned; on a
                        // failed result the server message is shown instead.
                        if (baseResult.isSuccess()) {
                            view.handleReporterInfo(baseResult.getData());
                        } else {
                            view.showMessage(baseResult.getMessage());
                        }
                    }
                });
    }

    private void showReporterInfoLoading() {

    }

    /**
     * Called from doFinally, so the loader is hidden after success, error or disposal alike.
     */
    private void hideReporterInfoLoading() {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    /**
     * Unbinds through the model's unbindReporter with the same threading and retry setup. Each
     * retry sends the unbind request again.
     */
    public void unbindReporter() {
        model.unbindReporter().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showUnbindLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideUnbindLoading()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Boolean>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResult<Boolean> baseResult) {
                        // All three checks must pass: isSuccess, non-null data, and data true. The
                        // null check comes before the Boolean is unboxed. For example, success
                        // with data false shows getMessage() instead of calling
                        // handleUnbindSuccess.
                        if (baseResult.isSuccess() && baseResult.getData() != null && baseResult.getData()) {
                            view.handleUnbindSuccess();
                        } else {
                            view.showMessage(baseResult.getMessage());
                        }
                    }
                });
    }

    private void showUnbindLoading() {

    }

    private void hideUnbindLoading() {
        view.hideLoading();
    }
}
