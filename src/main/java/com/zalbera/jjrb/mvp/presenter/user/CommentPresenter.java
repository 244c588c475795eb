/*
 * Loads comment lists and sends comment likes through the injected model, and shows each result on
 * the view. Every request uses the same RxJava pipeline. The model call is subscribed on an io
 * thread and retried with RetryWithDelay(2, 1). A doOnSubscribe hook runs on the main thread
 * because of the later subscribeOn(mainThread), results arrive through observeOn(mainThread), and
 * doFinally runs at the end before RxUtils.bindToLifecycle(view) is composed. The stored error
 * handler goes into each ErrorHandleSubscriber, and onDestroy sets it to null, so a request method
 * called after onDestroy passes a null handler to its subscriber.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.CommentListContract;

import app.scope.FragmentScope;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 评论
 */
@FragmentScope
public class CommentPresenter extends BasePresenter<CommentListContract.CommentListModel, CommentListContract.CommentListView> {
    /**
     * Handed to every ErrorHandleSubscriber created in the request methods; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CommentPresenter(CommentListContract.CommentListModel model, CommentListContract.CommentListView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }


    /**
     * 查询评论列表
     */
    public void loadComments(int page, long id) {
        // The first subscribeOn decides where fetchCommentList is subscribed, so the source runs
        // on io; the second subscribeOn(mainThread) only moves the doOnSubscribe hook above it
        // onto the main thread. After a failure, RetryWithDelay(2, 1) subscribes again. A source
        // that keeps failing is tried three times, one second apart, before onError runs.
        model.fetchCommentList(page, id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingOnLoad(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterLoad()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<CommentData>>>(mErrorHandler) {
                    // Does not call super, so a failure that outlasts the retries only makes the
                    // view show a null message.
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<CommentData>> result) {
                        // A reply that arrives but is not a success shows the server's message
                        // instead of a list. In both cases doFinally still hides the loader
                        // afterwards.
                        if (result.isSuccess()) {
                            view.showCommentList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Same pipeline as loadComments, but it pages by the article id with page, pageSize and cId
     * passed to fetchCommentPage. Results go to the same showCommentList and showMessage calls on
     * the view.
     */
    public void loadCommentsByArticle(String id, int page, int pageSize, long cId) {
        model.fetchCommentPage(id, page, pageSize, cId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingOnArticleLoad(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterArticleLoad()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<CommentData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<CommentData>> result) {
                        if (result.isSuccess()) {
                            view.showCommentList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Base cleanup runs first, then the handler, app manager and application references are
     * dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;

    }

    /**
     * 评论点赞
     */
    public void toggleCommentLike(String id, long newsId, int position) {
        // Calls addCommentSupport with the comment id, news id and list position. Unlike the other
        // requests, onError is not overridden here, so failures go through ErrorHandleSubscriber's
        // own handling with mErrorHandler.
        model.addCommentSupport(id, newsId, position).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingOnToggle(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onToggleFinished()).compose(RxUtils
                .bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {
                    // The subscriber is typed with raw JBaseResult, so getData() is cast to
                    // boolean. Data true gives show = true and setCommentsLoading(false). Null or
                    // false data gives setCommentsLoading(true).
                    @Override
                    public void onNext(JBaseResult result) {
                        if (result.isSuccess()) {
                            boolean show = (result.getData() != null) && (boolean) result.getData();
                            view.setCommentsLoading(!show);
                        } else {
                            view.showCommentMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads saved comment rows for id from the model, with the same io subscription, retry and
     * main-thread delivery as the network loads. The List<CommentDB> reaches onNext, which passes
     * nothing on to the view. Only a failure that outlasts the retries reaches the user, as a
     * net_error toast.
     */
    public void loadCachedComments(long id) {
        model.loadLocalComments(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingOnCache(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onCacheFinished())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<List<CommentDB>>(mErrorHandler) {
                    @Override
                    public void onNext(List<CommentDB> value) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Shows the toast through HToast directly, not through a view method, so
                        // it does not depend on the view's message handling.
                        HToast.show(R.string.net_error);
                    }
                });
    }

    /**
     * Called from doFinally, so it runs after completion, error or disposal; the null check skips
     * hideLoading when no view is set.
     */
    private void hideLoadingAfterLoad() throws Exception {
        if (view!=null)view.hideLoading();
    }

    private void showLoadingOnLoad(Disposable disposable) throws Exception {
    }

    private void hideLoadingAfterArticleLoad() throws Exception {
        if (view!=null)view.hideLoading();
    }

    private void showLoadingOnArticleLoad(Disposable disposable) throws Exception {
    }

    private void onCacheFinished() throws Exception {
    }

    private void showLoadingOnCache(Disposable disposable) throws Exception {
    }

    private void onToggleFinished() throws Exception {
    }

    private void showLoadingOnToggle(Disposable disposable) throws Exception {
    }

}
