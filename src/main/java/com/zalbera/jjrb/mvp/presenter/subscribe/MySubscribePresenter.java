/*
 * Presenter for the user's own subscription list. loadSubscribeList fetches the list for a site
 * and passes it to the view, and operateSubscribe sends a subscribe or unsubscribe change for one
 * item and reports it back by list position. Both methods build the same RxJava chain: the model
 * call runs on an io thread and is retried on failure, then results, errors and the final
 * hideLoading call are delivered on the Android main thread through an ErrorHandleSubscriber.
 * onDestroy runs the base teardown and then clears the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.MySubscribeContract;
import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * <pre>
 *     desc   : 我的订阅
 * </pre>
 */
@FragmentScope
public class MySubscribePresenter extends BasePresenter<MySubscribeContract.MySubscribeModel, MySubscribeContract.MySubscribeView2> {

    /**
     * Injected error handler, passed to each ErrorHandleSubscriber when a request starts and set
     * to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public MySubscribePresenter(MySubscribeContract.MySubscribeModel model, MySubscribeContract.MySubscribeView2 rootView, RxErrorHandler handler,
                         Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Loads the subscription list for siteId. The first subscribeOn(io) is nearest the source, so
     * it decides that the model call runs on an io thread; the later subscribeOn(mainThread) only
     * moves the doOnSubscribe step onto the main thread. RetryWithDelay(2, 1) resubscribes after
     * an error up to two times, one second apart, so onError is reached only after three failed
     * attempts in a row.
     */
    public void loadSubscribeList(int siteId) {
        model.loadMySubscribeList(siteId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(MySubscribePresenter::onLoadStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterLoad)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeEntity>>>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult<List<SubscribeEntity>> jBaseResult) {
                        // A successful result passes its data to the view unchanged, with no null
                        // check; a failed one shows the server message instead.
                        if (jBaseResult.isSuccess()) {
                            view.getMySubscribeListSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }

                    // This override does not call super, so the injected RxErrorHandler is not
                    // invoked here; the view only receives showMessage(null).
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                });
    }

    private static void onLoadStart(Disposable d) throws Exception {
    }

    /**
     * Run by doFinally, which sits after observeOn, so it executes on the main thread when the
     * stream completes, errors or is disposed; hideLoading is called even when no data arrived.
     */
    private void hideLoadingAfterLoad() throws Exception {
        view.hideLoading();
    }


    /**
     * The base teardown runs first, and then the three injected references are dropped so the
     * presenter no longer holds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Sends a subscribe (isSubscribe true) or unsubscribe request for item id, using the same
     * threading and retry chain as loadSubscribeList. position is not sent to the model; it is
     * only handed back to the view when the change succeeds.
     */
    public void operateSubscribe(String id, int position, boolean isSubscribe) {
        model.operateSubscribe(id, isSubscribe)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(MySubscribePresenter::onOperateStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterOperate)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> jBaseResult) {
                        // getData() is a Boolean that may be null, so the null check must come
                        // before unboxing, which would throw on null. Example: data null or false
                        // skips operateSubscribeSuccess, and data true calls it with position; the
                        // message is shown in all three cases.
                        if(jBaseResult.getData() != null && jBaseResult.getData()){
                            view.operateSubscribeSuccess(position);
                        }
                        view.showMessage(jBaseResult.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private static void onOperateStart(Disposable d) throws Exception {
    }

    private void hideLoadingAfterOperate() throws Exception {
        view.hideLoading();
    }
}
