/*
 * Fragment-scoped presenter for the subscription main screen. It asks its model either to
 * subscribe to an item or to load an item's detail, each by a long id. Both requests run through
 * the same pipeline: model work on the io scheduler, two retries one second apart, results on the
 * Android main thread and the loading indicator hidden at the end. The error handler, Application
 * and AppManager are held from injection until onDestroy clears them.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeMainContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 有关订阅主页
 *
 */
@FragmentScope
public class SubscribeMainPresenter extends BasePresenter<SubscribeMainContract.Model, SubscribeMainContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SubscribeMainPresenter(SubscribeMainContract.Model model, SubscribeMainContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then releases the three references this class holds
        // itself.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 订阅操作
     */
    public void subscribe(long subscribeId) {
        model.subscribe(subscribeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> jBaseResult) {
                        // getData() is unboxed to boolean, so true leads to subscribeSuccess and a
                        // null value would throw; the server message is shown after both a true
                        // and a false result.
                        if (jBaseResult.getData()) {
                            view.subscribeSuccess();
                        }
                        view.showMessage(jBaseResult.getMessage());
                    }
                });
    }

    /**
     * 获取订阅详情
     */
    public void getSubscribeDetail(long subscribeId) {
        model.getSubscribeDetail(subscribeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<SubscribeDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<SubscribeDetailEntity> jBaseResult) {
                        // The success flag picks the branch: on success the entity goes to the
                        // view with no message, otherwise only the server message is shown.
                        if (jBaseResult.isSuccess()) {
                            view.getSubscribeDetailSuccess(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }
                });
    }
}
