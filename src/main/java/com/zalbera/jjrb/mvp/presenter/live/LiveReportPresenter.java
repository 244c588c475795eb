/*
 * Drives the live report list: it loads a page of reports, then fetches those reports' comments in
 * one follow-up request, and it also submits report comments and report content. loadReportList
 * hands the page to the view and then calls fetchReportComments with the same list;
 * fetchReportComment sends a single report down the same path. Every request subscribes on the io
 * scheduler, runs its subscribe hook on the main thread, delivers on the main thread and is bound
 * to the view through RxUtils. Only the report list load calls hideLoading when it ends.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;
import android.text.TextUtils;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import live.mvp.LiveReportListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.scope.FragmentScope;

import timber.log.Timber;

@FragmentScope
public class LiveReportPresenter extends BasePresenter<LiveReportListContract.LiveReportListModel, LiveReportListContract.LiveReportListView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager repositoryManager;

    @Inject
    public LiveReportPresenter(LiveReportListContract.LiveReportListModel model, LiveReportListContract.LiveReportListView rootView,
                               RxErrorHandler handler, Application application, AppManager repositoryManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.repositoryManager = repositoryManager;
    }

    public void loadReportList(String newId) {
        // This load has no retry step, so a single failure reaches onError.
        model.getReportList(newId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseJsonPageResult<ReportListData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseJsonPageResult<ReportListData> commentMessageBaseJsonResult) {
                        // noMoreData is true only when the page reports no next page and also
                        // gives no next URL; either one alone keeps paging open. The next URL is
                        // then passed to showReportMessage unchanged.
                        view.noMoreData(!commentMessageBaseJsonResult.isHasNext() && TextUtils.isEmpty(commentMessageBaseJsonResult.getNextJsonUrl()));
                        view.showReportMessage(commentMessageBaseJsonResult.getNextJsonUrl());
                        List<ReportListData> list = commentMessageBaseJsonResult.getData();
                        // The items are shown first. fetchReportComments returns early for a null
                        // or empty list, so an empty page sends no comment request.
                        view.showReportItems(list);
                        fetchReportComments(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is shown as a null item list, and the comment fetch is
                        // skipped.
                        view.showReportItems(null);
                    }
                });
    }

    /**
     * A single report is wrapped in a one-element list so it goes through the same id-joining
     * path; a null report sends nothing.
     */
    public void fetchReportComment(ReportListData reportListData) {
        if (reportListData == null) {
            return;
        }
        List<ReportListData> reportListDataList = new ArrayList<>();
        reportListDataList.add(reportListData);
        fetchReportComments(reportListDataList);
    }

    public void fetchReportComments(List<ReportListData> reportListDataList) {
        if (reportListDataList == null || reportListDataList.isEmpty()) {
            return;
        }

        // Each id is followed by a comma, and the last comma is cut off: ids 7 and 9 build "7,9,"
        // and become "7,9". The empty-list guard above keeps the builder from being empty when it
        // is trimmed.
        StringBuilder builder = new StringBuilder();
        ReportListData reportListData;
        for (Iterator<ReportListData> iterator = reportListDataList.iterator(); iterator.hasNext(); ) {
            reportListData = iterator.next();
            builder.append(reportListData.getId());
            builder.append(",");
        }
        String cids = builder.substring(0, builder.length() - 1);

        model.getReportCommentList(cids)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissListLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<LiveBaseListResponse<ReportCommentListData>>(errorHandler) {
                    @Override
                    public void onNext(LiveBaseListResponse<ReportCommentListData> reportCommentListDataLiveBaseListResponse) {
                        List<ReportCommentListData> list = reportCommentListDataLiveBaseListResponse.getList();
                        // The comments for every requested report come back in one list and reach
                        // the view in one call.
                        view.showReportCommentList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is not told and the RxErrorHandler is
                        // not invoked.
                        Timber.e(e);
                    }
                });
    }

    public void submitComment(String reportId, String comment, String parUserId) {
        model.addReportComment(reportId, comment, parUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showCommentLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissCommentLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2>(errorHandler) {
                    @Override
                    public void onNext(BaseResult2 baseResult) {
                        // The result reaches the view whether or not it succeeded, together with
                        // the parUserId and reportId captured from the call.
                        view.showReportCommentResult(baseResult, parUserId, reportId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
    }

    private static void showSubmitLoading(Disposable disposable) throws Exception {
    }

    private static void dismissSubmitLoading() throws Exception {
    }

    public void submitReport(String reportId, String reportContent) {
        model.reportLive(reportId, reportContent)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showSubmitLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissSubmitLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2<Object>>(errorHandler) {
                    @Override
                    public void onNext(BaseResult2<Object> baseCommentResult) {
                        // The submitted reportContent is handed back with the result, success or
                        // not.
                        view.showReportResult(baseCommentResult, reportContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
    }

    private static void showCommentLoading(Disposable disposable) throws Exception {
    }

    private static void showLoadingOnSubscribe(Disposable disposable) throws Exception {
    }

    private static void dismissCommentLoading() throws Exception {
    }

    private static void showListLoading(Disposable disposable) throws Exception {
    }

    private static void dismissListLoading() throws Exception {
    }

    /**
     * This is the only dismiss hook in the class that touches the view, and only loadReportList's
     * doFinally uses it.
     */
    private void dismissLoading() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        // After the base teardown the injected references are cleared, including the handler every
        // subscriber above was built with.
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
