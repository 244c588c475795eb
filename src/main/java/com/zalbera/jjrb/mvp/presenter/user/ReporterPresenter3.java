/*
 * Loads the reporter's own info and a page of live tasks within a time range, passing each to the
 * view. Both run the model's Observable on an io thread, deliver on the main thread, end with
 * view.hideLoading and go through RxUtils.bindToLifecycle; only the info load retries. It works
 * with BaseResult and LiveTaskResponse, checks isSuccess on each, and sends the response's message
 * on failure.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import androidx.annotation.Nullable;

import app.contract.ReporterInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ReporterPresenter3 extends BasePresenter<ReporterInfoContract.ReporterInfoModel, ReporterInfoContract.ReporterInfoView> {

    /**
     * Given to both subscribers; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Built with the model and view for BasePresenter, plus the three shared objects.
     */
    @Inject
    public ReporterPresenter3(ReporterInfoContract.ReporterInfoModel model, ReporterInfoContract.ReporterInfoView view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        mErrorHandler = errorHandler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * Both helpers call view.hideLoading and declare throws Exception to fit doFinally's Action;
     * hideLoading ends the task load and hideProgress ends the info load.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    private void hideProgress() throws Exception {
        view.hideLoading();
    }

    /**
     * 加载个人信息
     */
    public void loadReporterInfo() {
        // Retried up to 2 more times, with a 1 second delay, before onError runs.
        model.fetchReporterInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult<Reporter>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResult<Reporter> response) {
                        // On success the view receives whatever getData returns, null included.
                        if (response.isSuccess()) {
                            view.handleReporterInfo(response.getData());
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载直播任务列表
     * @param page
     * @param startTime
     * @param endTime
     */
    public void loadLiveTasks(int page,String startTime,String endTime) {
        // No retryWhen here, so a single failure goes straight to onError. startTime and endTime
        // are forwarded as strings without checks.
        model.fetchLiveTasks(page,startTime,endTime)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<LiveTaskResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@Nullable LiveTaskResponse response) {
                        // LiveTaskResponse carries its list and message itself (getList, getMsg)
                        // rather than through a data wrapper.
                        if (response.isSuccess()) {
                            view.showLiveTasks(response.getList());
                        } else {
                            view.showMessage(response.getMsg());
                        }
                    }
                    @Override
                    public void onError(@Nullable Throwable t) {
                        // Without a super call the error itself is not shown; the view gets
                        // showMessage(null).
                        view.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the injected references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
