/*
 * Presenter for a points screen that loads two separate lists from the model, the point levels and
 * the point tasks, and hands each to the view. Both requests follow the same path: the source is
 * subscribed on the io scheduler, retried up to twice with a one-second pause, observed on the
 * main thread and tied to the view's lifecycle through RxUtils.bindToLifecycle. A reply counts as
 * usable only when its code is 0 and its data is non-null; any other reply shows the server
 * message. Loading is hidden in doFinally, so it runs on success, error and disposal alike.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.user.PointsDetailContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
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
public class PointsDetailPresenter extends BasePresenter<PointsDetailContract.Model, PointsDetailContract.View> {
    /**
     * Handed to every ErrorHandleSubscriber; it is nulled in onDestroy, so request methods must
     * not be called after that.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Built by PointsDetailPresenter_Factory, which supplies the five arguments in this order.
     */
    @Inject
    public PointsDetailPresenter(PointsDetailContract.Model model, PointsDetailContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Calls super first, then drops the references this presenter holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getPointLevelList() {
        // The first subscribeOn(io) decides where the model call starts; the later
        // subscribeOn(mainThread) only moves the doOnSubscribe step above it.
        model.getPointLevelList().subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {

        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作UI
                .doFinally(() -> view.hideLoading()).compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<PointLevelItem>>>(mErrorHandler) {
                    // Overrides the subscriber's error callback without calling super, so any
                    // failure that outlasts the retries ends in showMessage with a null text.
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<PointLevelItem>> result) {
                        // Code 0 with null data still takes the else branch; for example {code:0,
                        // data:null} shows result.getMessage() instead of an empty list.
                        if (result.getCode() == 0 && result.getData() != null) {
                            view.getPointsLevelList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Same pipeline as getPointLevelList, but for the task list; the two calls are independent and
     * may finish in any order.
     */
    public void getPointTask() {
        model.getPointTaskList().subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(2, 1)).doOnSubscribe(disposable -> {

        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作UI
                .doFinally(() -> view.hideLoading()).compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<PointTaskItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<PointTaskItem>> result) {
                        // Requires both code 0 and non-null data before the list reaches the view.
                        if (result.getCode() == 0 && result.getData() != null) {
                            view.getPointsTaskList(result.getData());
                        } else {
                            view.showMessage(result.getMessage());
                        }
                    }
                });
    }
}
