/*
 * Loads one page of push records for a reporter. loadRecords builds the query, the model runs it
 * on the io scheduler, and the view gets the result on the main thread. The stream is composed
 * with RxUtils2.bindLifecycle on the view, and doFinally hides the loading state when it ends.
 * onDestroy clears the held references after the base cleanup.
 */
package com.prirovel.push.mvp.presenter;

import android.app.Application;

import app.push.PushRecordContract;

import com.prirovel.push.mvp.model.entity.PushRecordsResponse;
import com.prirovel.push.mvp.model.entity.param.PushRecordParam;
import com.prirovel.push.utils.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 *
 * Presenter 层
 */
@FragmentScope
public class PushRecordPresenter extends BasePresenter<PushRecordContract.PushRecordModel, PushRecordContract.PushRecordView> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    @Inject
    public PushRecordPresenter(PushRecordContract.PushRecordModel model, PushRecordContract.PushRecordView rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    /**
     * Builds a fresh PushRecordParam on each call. For example, loadRecords(2, "r1") asks for page
     * 2 with 20 rows for reporter r1. Callers cannot set the page size or the site id.
     */
    public void loadRecords(int pageNum, String reporterId){
        PushRecordParam param = new PushRecordParam();
        param.setPageNum(pageNum);
        param.setPageSize(20);
        param.setReporterId(reporterId);
        // Every query sends this same fixed site id.
        param.setSiteId("bb00675070674ac69f8354ac9304c2cd");
        // The first subscribeOn sends the query to io, and the later one makes doOnSubscribe run
        // on the main thread. observeOn brings results back to the main thread for the view.
        model.queryRecords(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showRecordsLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(PushRecordPresenter.this::hideRecordsLoading)
                .compose(RxUtils2.bindLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<PushRecordsResponse>(errorHandler) {
                    @Override
                    public void onNext(PushRecordsResponse s) {
                        // A null response is ignored, and doFinally still hides the loading state.
                        if (s == null) {
                            return;
                        }
                        // On success the list goes to the view unchanged; a failed response shows
                        // its msg instead.
                        if (s.isSuccess()) {
                            view.handleRecords(s.getList());
                        } else {
                            view.showMessage(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures show a message with null text. Because the parent onError body
                        // does not run, errorHandler gets no call for this error.
                        view.showMessage(null);
                    }
                });
    }

    private static void showRecordsLoading(Disposable disposable) throws Exception {
    }

    /**
     * Called from doFinally after completion, error or disposal.
     */
    private void hideRecordsLoading() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the three fields are cleared. Another loadRecords after
        // this would hand a null handler to the subscriber.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


}
