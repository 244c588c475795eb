/*
 * Sends a news reader's actions to the model: toggling an economic-news favourite, collecting a
 * news item, posting a comment and adding a support. Each method starts one request on
 * Schedulers.io with up to two retries, one second apart. Each result is delivered on the main
 * thread to a matching handle method on the view. Error paths differ: the toggle calls
 * showMessage(null), collect and comment show the network-error toast, and support both reports
 * the failure and shows the toast. None of these onError overrides calls super, so the
 * RxErrorHandler is not consulted.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import app.contract.NewsDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserInteractionPresenter extends BasePresenter<NewsDetailContract.NewsDetailModel, NewsDetailContract.NewsDetailView> {

    /**
     * Passed into each ErrorHandleSubscriber when a request starts, and null once onDestroy has
     * run.
     */
    private RxErrorHandler errorHandler;
    private Application application;

    public UserInteractionPresenter(NewsDetailContract.NewsDetailModel model,
                                    NewsDetailContract.NewsDetailView view,
                                    RxErrorHandler errorHandler,
                                    Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
    }

    /**
     * All show and hide hooks in this class are empty except hideEconomicCollectLoading. That is
     * the only hook that reaches the view.
     */
    private static void showCommentLoading(Disposable subscription) throws Exception {
    }

    private static void hideCommentLoading() throws Exception {
    }

    private static void showSupportLoading(Disposable subscription) throws Exception {
    }

    private static void hideSupportLoading() throws Exception {
    }

    private static void showEconomicCollectLoading(Disposable subscription) throws Exception {
    }

    /**
     * doAfterTerminate calls this on the main thread after the toggle completes or fails.
     */
    private void hideEconomicCollectLoading() throws Exception {
        view.hideLoading();
    }

    private static void showCollectLoading(Disposable subscription) throws Exception {
    }

    private static void hideCollectLoading() throws Exception {
    }

    public void toggleEconomicNewsCollect(String newsId, String accountId, boolean collected) {
        // Removes the economic news from the favourites when collected, else adds it. The view
        // receives the whole BaseResult3, whether or not it succeeded.
        model.toggleEconomicNewsCollect(newsId, accountId, collected)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showEconomicCollectLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideEconomicCollectLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(BaseResult3 value) {
                        if (view != null) view.handleEconomicNewsCollectResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * 描述: 收藏新闻
     */
    public void collectNews(String categoryId, int status, int prevStatus) {
        // As in the other methods, retryWhen sits below the I/O subscribeOn, so a retry resends
        // only the request and does not rerun showCollectLoading.
        model.collectNews(categoryId, status, prevStatus)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showCollectLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideCollectLoading())
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult value) {
                        // The raw JBaseResult is passed on with no isSuccess check, so a failed
                        // collect also reaches handleNewsCollectResult.
                        if (view != null) view.handleNewsCollectResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HToast.show(R.string.net_error);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // addComment and addSupport, below, also read errorHandler when called. None of the four
        // request methods should run after this.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }

    /**
     * 描述: 添加新闻评论
     */
    public void addComment(String content, int shareChannel, long parentId, String parentUserId, String newsId) {
        model.addComment(content, shareChannel, parentId, parentUserId, newsId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showCommentLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideCommentLoading())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Integer>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Integer> value) {
                        // The whole JBaseResult<Integer> is handed over with no success check.
                        if (view != null) view.handleAddCommentResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HToast.show(R.string.net_error);
                    }
                });
    }

    /**
     * 描述: 添加新闻点赞
     */
    public void addSupport(String newsId, int status, int prevStatus) {
        model.addSupport(newsId, status, prevStatus)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showSupportLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideSupportLoading())
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult result) {
                        // Returns early when view is null, so no toast is shown for a null result
                        // in that case.
                        if (view == null) return;
                        // There are three outcomes. On success, the server message goes to
                        // handleAddSupportResult. A failed result passes its message to
                        // handleAddSupportFailure. A null result is treated like a network error:
                        // failure with null, plus the toast.
                        if (result != null) {
                            if (result.isSuccess()) {
                                view.handleAddSupportResult(result.getMessage());
                            } else view.handleAddSupportFailure(result.getMessage());
                        } else {
                            view.handleAddSupportFailure(null);
                            HToast.show(R.string.net_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Matches the null-result path in onNext, except that the toast is shown
                        // even when view is null.
                        if (view != null) view.handleAddSupportFailure(null);
                        HToast.show(R.string.net_error);
                    }
                });
    }
}
