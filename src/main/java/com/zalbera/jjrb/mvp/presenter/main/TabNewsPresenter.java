/*
 * Sends a fragment-scoped tab screen's chosen column order to the server. subscribeNavigation
 * passes the list to the model's orderColumns, runs the call on io with up to two delayed retries,
 * comes back on the main thread and is bound to the view lifecycle. The reply is not passed to the
 * view. onDestroy clears the injected references after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.main.TabNewsContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class TabNewsPresenter extends BasePresenter<TabNewsContract.Model, TabNewsContract.View> {
    /**
     * Passed to the subscriber in subscribeNavigation, and nulled in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public TabNewsPresenter(TabNewsContract.Model model, TabNewsContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        // The base presenter receives model and view, which the request method then reads through
        // its model and view fields.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The raw list is passed to the model unchanged. Its element type is not checked here, and an
     * empty list is sent as it is.
     */
    public void subscribeNavigation(List columnId) {

        // Subscription runs on io. The later subscribeOn(mainThread) only affects the empty
        // doOnSubscribe above it.
        model.orderColumns(columnId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(mErrorHandler) {


                    // onError is not overridden, so failures go to ErrorHandleSubscriber's own
                    // onError together with mErrorHandler.
                    @Override
                    public void onNext(JBaseResult result) {


                        // A successful response changes nothing on screen. The view is not told
                        // either way.
                        if (result.isSuccess()) {

                        }

                    }
                });

    }
}
