/*
 * Submits user feedback text through the model and reports the response to FeedbackContract.View,
 * calling showOperateSuccess with the server message when the result is flagged successful and
 * showMessage with it otherwise. The request runs on the io scheduler with up to two retries,
 * results arrive on the main thread, and the chain is composed with RxUtils.bindToLifecycle(view).
 * Instances are built at activity scope by FeedbackPresenter_Factory.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.user.FeedbackContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public FeedbackPresenter(FeedbackContract.Model model, FeedbackContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops the three references held here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Has no onError override, so a transport failure after the retries is left to the inherited
     * ErrorHandleSubscriber handling with mErrorHandler and the view gets no direct call.
     */
    public void getSubmitFeedback(String content) {
        model.feedback(content)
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
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {

                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        if (jBaseResult.isSuccess()) {
                            // On success the view shows the server's message, not fixed text.
                            view.showOperateSuccess(jBaseResult.getMessage());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }
}
