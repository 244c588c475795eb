/*
 * Loads reporter info and system notices through a SystemNoticeContract model and hands them to
 * the matching view: loadReporterInfo requests the reporter info and loadSystemNotice fetches one
 * notice by id. Both requests run on io, are retried with a delay, deliver on the main thread and
 * hide the view's loading state when they end; failures reported by the server become showMessage
 * calls. onDestroy clears the injected references, so requests must start before it.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.SystemNoticeContract;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeResponse;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ReporterPresenter2 extends BasePresenter<SystemNoticeContract.SystemNoticeModel, SystemNoticeContract.SystemNoticeView> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public ReporterPresenter2(SystemNoticeContract.SystemNoticeModel model, SystemNoticeContract.SystemNoticeView view, RxErrorHandler handler, Application application,
                              AppManager appManager) {
        super(model, view);
        errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onReporterStart(Disposable disposable) throws Exception {

    }

    private void onReporterFinally() throws Exception {
        view.hideLoading();
    }

    public void loadReporterInfo() {
        // The first subscribeOn puts the fetch on io; the later subscribeOn(mainThread) only
        // places the doOnSubscribe hook on the main thread. RetryWithDelay(2, 1) permits two
        // resubscriptions a second apart, three attempts in all.
        model.fetchReporterInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(ReporterPresenter2::onReporterStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onReporterFinally)
        .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Reporter>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult<Reporter> data) {
                        if (data.isSuccess()) {
                            // The payload is passed on without a null check, so the view must
                            // accept a null Reporter when a success carries no data.
                            view.handleReporterInfo(data.getData());
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Not forwarded to the error handler; once retries are used up the view
                        // just gets showMessage(null).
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

    private static void onNoticeStart(Disposable disposable) throws Exception {

    }

    /**
     * Hides the loading state whether the notice request completes, fails or is disposed.
     */
    private void onNoticeFinally() throws Exception {
        view.hideLoading();
    }

    public void loadSystemNotice(String noticeId) {
        // noticeId goes to the model unchanged; the response arrives as JBaseResult rather than
        // the BaseResult used for reporter info, but both are read through isSuccess, getData and
        // getMessage.
        model.fetchSystemNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(ReporterPresenter2::onNoticeStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onNoticeFinally)
        .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SystemNoticeResponse>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<SystemNoticeResponse> data) {
                        if (data.isSuccess()) {
                            view.showSystemNotice(data.getData());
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
