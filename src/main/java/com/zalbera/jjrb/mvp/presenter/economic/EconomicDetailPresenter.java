/*
 * Sends the detail screen's requests to the model and hands each result back to the view: the
 * content detail, a page of comments, a visit count and a follow. Each request uses the same
 * RxJava chain. The call runs on the io scheduler and is retried on failure. Results are observed
 * on the main thread, the chain is bound to the view's lifecycle, and most requests end in a
 * private hook that hides the loading indicator. Each response carries a success flag that decides
 * between passing data to the view and showing the response's message. onDestroy clears the
 * injected collaborators, so requests should only be started before it.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import economic.contract.NewsDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.scope.FragmentScope;

/**
 * Drives the detail screen's content, comments and follow requests. Every request except
 * addVisitCount hides the view's loading indicator when it ends or is disposed.
 */
@FragmentScope
public class EconomicDetailPresenter extends BasePresenter<NewsDetailContract.Model, NewsDetailContract.View2> {

    /**
     * Passed to every ErrorHandleSubscriber built in this class; cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * EconomicDetailPresenterFactory calls this constructor with its five provider values in this
     * same order.
     */
    @Inject
    public EconomicDetailPresenter(NewsDetailContract.Model model, NewsDetailContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    public void loadContentDetail(String nodeId) {
        // The io subscribeOn is the one nearest the source, so the model call runs on io; the
        // later main-thread subscribeOn only affects the empty doOnSubscribe. RetryWithDelay(2, 1)
        // resubscribes after an error up to two times with one second between tries, so the
        // subscriber sees an error only after three failed attempts. doFinally sits before the
        // lifecycle binding, so a disposal caused by the view's lifecycle still passes through it
        // and hides the loading indicator.
        model.getContentDetail(nodeId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                dismissLoadingAfterDetail())
                .compose(RxUtils2.bindToLifecycle(view)).
                subscribe(new ErrorHandleSubscriber<EconomicNewsItemData>(errorHandler) {
                    @Override
                    public void onNext(@Nullable EconomicNewsItemData EconomicNewsItemData) {
                        // Success is read from the response body, so a request that reached the
                        // server but was refused still arrives here and only shows its message.
                        if (EconomicNewsItemData.isSuccess()) {
                            view.handleContentDetail(EconomicNewsItemData);
                        } else {
                            view.showMessage(EconomicNewsItemData.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        // There is no super.onError call, so the error stops at this message and
                        // is not passed to the injected handler.
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Called from doFinally on the main thread after success, error or lifecycle disposal.
     */
    private void dismissLoadingAfterDetail() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; a request started after this would build its subscriber
        // with a null handler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * The paging arguments go to the model unchanged; this method adds no paging logic of its own.
     * Its lifecycle binding comes from RxUtils rather than RxUtils2.
     */
    public void loadCommentList(String nodeid, int pagesize, int pageindex, long logonid) {
        model.getCommentList(nodeid, pagesize, pageindex, logonid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                dismissLoadingAfterComments())
                .compose(RxUtils.bindToLifecycle(view)).
                subscribe(new ErrorHandleSubscriber<JBaseResult<List<CommentData>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<CommentData>> jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            // The whole result is handed over, not just its list.
                            view.showCommentList(jBaseResult);
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }

    private void dismissLoadingAfterComments() throws Exception {
        view.hideLoading();

    }

    /**
     * There is no retryWhen in this chain, so a failed call is made only once.
     */
    public void addVisitCount(String targetId, int type) {
        // The response and any error are ignored.
        model.addVisitCount(targetId, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils2.bindToLifecycle(view)).
                subscribe(new ErrorHandleSubscriber<BasicResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BasicResponse basicResponse) {

                    }

                    @Override
                    public void onError(@Nullable Throwable t) {

                    }
                });
    }

    /**
     * 关注
     */
    public void follow(String targetId, int type) {
        // The chain matches loadContentDetail: the call runs on io, a failure gets up to two
        // retries one second apart, and the finally hook hides loading on the main thread.
        model.follow(targetId, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                dismissLoadingAfterFollow())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResult3>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseResult3 result) {
                        if (result.isSuccess()) {
                            // The type the caller passed in is sent back to the view; nothing from
                            // the response except its success flag is used.
                            view.handleFollow(type);
                        } else {
                            view.showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable t) {
                        // No super call, so the injected handler does not see this error.
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Runs from doFinally, so the indicator is hidden even when the view's lifecycle disposes the
     * request.
     */
    private void dismissLoadingAfterFollow() throws Exception {
        view.hideLoading();
    }


}
