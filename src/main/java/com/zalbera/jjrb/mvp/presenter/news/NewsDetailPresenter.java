/*
 * Loads a single news item by id and passes the result to the detail view. The constructor
 * receives the model, view and shared app objects through injection, and onDestroy releases them.
 * getNewsDetail asks the model for the item. It retries the request and delivers the result on the
 * main thread. A successful response goes to showNewsDetail, and every failure path calls
 * showMessage with null.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.news.NewsDetailContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.Model, NewsDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Stored from injection but not read anywhere in this class.
     */
    private com.google.gson.Gson gson;

    @Inject
    public NewsDetailPresenter(NewsDetailContract.Model model, Gson gson, NewsDetailContract.View rootView,
                               RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
        this.gson = gson;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so a request started after destruction would hand the
        // subscriber a null handler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getNewsDetail(long id) {
        model.getNewsDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<NewsDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<NewsDetailEntity> response) {
                        // A response that arrives but is not marked successful is treated the same
                        // as a network error.
                        if (response.isSuccess()) {
                            view.showNewsDetail(response.getData());
                        } else {
                            view.showMessage(null);
                        }
                    }
                });
    }

}
