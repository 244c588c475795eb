/*
 * Sends two one-off requests for the comment bar, collecting a news item and posting a comment,
 * and hands each raw JBaseResult to the view without reading its success flag. Both methods build
 * the same RxJava chain: the request runs on the io scheduler with retries, callbacks arrive on
 * the main thread, and any error becomes a short network-error toast instead of a view call. The
 * error handler and Application are held only until onDestroy clears them.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.contract.user.CommentBarContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the comment bar. Unlike the list presenters it does not bind its requests to the
 * view lifecycle, so results can arrive after the view is gone; onNext checks view for null
 * for that reason.
 */
public class CommentBarPresenter extends BasePresenter<CommentBarContract.Model, CommentBarContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber built below, so it has to be set whenever a request
     * method is called.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;

    public CommentBarPresenter(CommentBarContract.Model model, CommentBarContract.View rootView, RxErrorHandler handler, Application application) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mApplication = null;
    }

    /**
     * Forwards the three arguments to the model unchanged; the view alone decides what the result
     * means, since onNext never inspects it.
     */
    public void collectNews(long newsid, int operateType, int docType) {
        // The first subscribeOn, on io, decides where the request runs; the later mainThread
        // subscribeOn only moves the empty doOnSubscribe hook, and observeOn puts onNext, onError
        // and doFinally on the main thread. RetryWithDelay resubscribes up to two more times, with
        // a delay, before an error reaches onError.
        model.collectNews(newsid, operateType, docType)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {

                    }
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {

                    // Overrides the subscriber's own onError without calling super, so after the
                    // retries a failure only shows the toast and the view is not told.
                    @Override
                    public void onError(Throwable e) {
                        HToast.showShort(R.string.net_error);
                    }

                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        if (view != null) {
                            view.handleNewsCollectResult(jBaseResult);
                        }
                    }
                });
    }

    /**
     * pcomId goes to the model as is, and the Integer-typed result reaches the view whole, whether
     * it reports success or not.
     */
    public void addComment(long docId, int docType, long pcomId, String content) {
        model.addComment(docId, docType, pcomId, content)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {

                    }
                })
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Integer>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        HToast.showShort(R.string.net_error);
                    }

                    @Override
                    public void onNext(JBaseResult<Integer> jBaseResult) {
                        if (view != null) {
                            view.handleAddCommentResult(jBaseResult);
                        }
                    }
                });
    }
}
