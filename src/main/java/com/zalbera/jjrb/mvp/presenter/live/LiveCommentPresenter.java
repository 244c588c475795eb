/*
 * Drives the live comment screen: it submits a comment, loads a news item's comments, and loads
 * report comments for a vote id, handing each result to the view. Each request is an Rx chain that
 * subscribes to the model on the io scheduler, runs its subscribe hook on the main thread,
 * delivers on the main thread and is composed with a lifecycle binder for the view. Every
 * subscriber is built with the same injected RxErrorHandler, which onDestroy clears along with the
 * other injected references.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;
import android.text.TextUtils;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveReportAllCommentResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import live.mvp.LiveCommentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.scope.FragmentScope;

import timber.log.Timber;

@FragmentScope
public class LiveCommentPresenter extends BasePresenter<LiveCommentContract.CommentModel, LiveCommentContract.CommentView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager repositoryManager;

    @Inject
    public LiveCommentPresenter(LiveCommentContract.CommentModel model, LiveCommentContract.CommentView rootView, RxErrorHandler handler, Application application, AppManager repositoryManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.repositoryManager = repositoryManager;
    }

    private static void showSubmitLoading(Disposable disposable) throws Exception {
    }

    private static void dismissSubmitLoading() throws Exception {
    }

    public void submitComment(String id, String comment, String parUserId) {
        // The first subscribeOn(io) is the one nearest the source, so the model call is subscribed
        // on the io scheduler. The later subscribeOn(mainThread) only moves the doOnSubscribe hook
        // onto the main thread. doFinally fires after success, error or disposal, so the dismiss
        // hook runs in every case.
        model.addComment(id, comment, parUserId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showSubmitLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissSubmitLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult2>(errorHandler) {
                    @Override
                    public void onNext(BaseResult2 baseCommentResult) {
                        // Only a successful result reaches the view, through showNoMoreComments. A
                        // result that is not a success makes no call on the view at all.
                        if (baseCommentResult.isSuccess()) {
                            view.showNoMoreComments();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overriding onError without calling super keeps this failure away from
                        // the injected RxErrorHandler; it is only logged.
                        Timber.e(e);
                    }
                });
    }

    private static void showCommentsLoading(Disposable disposable) throws Exception {
    }

    /**
     * Runs from doFinally, so the loading state is hidden in three cases: the list arrived, the
     * retries ran out, or the stream was disposed.
     */
    private void dismissCommentsLoading() throws Exception {
        view.hideLoading();
    }

    public void loadComments(String newsId) {
        // RetryWithDelay(2, 1) resubscribes up to two more times with a one-second pause, so a
        // failing request makes three attempts before onError. The retry sits above doOnSubscribe,
        // so the loading hook runs once, not once per attempt.
        model.getCommentList(newsId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2,1))
                .doOnSubscribe(disposable -> showCommentsLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissCommentsLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseJsonPageResult<LiveCommentItemData>>(errorHandler) {
                    @Override
                    public void onNext(JBaseJsonPageResult<LiveCommentItemData> commentMessageBaseJsonResult) {
                        view.showCommentList(commentMessageBaseJsonResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null list is how the view learns the load failed, through the same
                        // showCommentList call a success uses.
                        view.showCommentList(null);
                    }
                });
    }

    private static void showReportLoading(Disposable disposable) throws Exception {
    }

    private void dismissReportLoading() throws Exception {
        view.hideLoading();
    }

    public void loadReportComments(int page, String voteId) {
        // An empty or null voteId returns before any request, so the view gets no callback of any
        // kind.
        if (TextUtils.isEmpty(voteId)) return;

        model.getReportAllComments(page,voteId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2,1))
                .doOnSubscribe(disposable -> showReportLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissReportLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<LiveReportAllCommentResponse>(errorHandler) {
                    @Override
                    public void onNext(LiveReportAllCommentResponse response) {
                        if (response!=null&&response.isSuccess()) {
                            // The report endpoint answers with its own response type. Wrapping its
                            // list in a fresh JBaseJsonPageResult lets the view reuse
                            // showCommentList. Only data is set, so other page fields keep the new
                            // object's defaults.
                            JBaseJsonPageResult<LiveCommentItemData> pageResult = new JBaseJsonPageResult<>();
                            pageResult.setData(response.getList());
                            view.showCommentList(pageResult);
                        } else {
                            // A null or unsuccessful response is shown as a null list, the same
                            // failure signal loadComments uses.
                            view.showCommentList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors, unlike unsuccessful responses, go to showMessage with
                        // null rather than to showCommentList.
                        view.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
