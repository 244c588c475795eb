/*
 * Runs the subscription search screen's two requests: a keyword search for subscribable items, and
 * a subscribe action on one of them. Each request runs on an IO thread with retries, and its
 * result goes to the view on the main thread. Both chains hide the view's loading state at the
 * end, whatever the outcome. The error handler is taken at construction and cleared in onDestroy,
 * so a request started after that would hand a null handler to its subscriber.
 */
package com.zalbera.jjrb.mvp.presenter.search;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.search.SearchSubscribeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class SearchSubscribePresenter extends BasePresenter<SearchSubscribeContract.Model, SearchSubscribeContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public SearchSubscribePresenter(SearchSubscribeContract.Model model, SearchSubscribeContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared after super.onDestroy(), so the presenter stops holding the handler,
        // application and app manager once its view is gone.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void searchSubscribeList(int current, String keyWord) {
        model
                .getSearchSubscribeList(keyWord, current)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the loading indicator is
                    // hidden on every outcome.
                    view.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<SubscribeEntity>> listJBaseResult) {
                        if (listJBaseResult.isSuccess()) {
                            view.showSearchSubscribeList(listJBaseResult.getData());
                        } else {
                            view.showMessage(listJBaseResult.getMessage());
                        }
                    }
                });
    }

    public void subscribe(long subscribeId, int position) {
        model
                .subscribe(subscribeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    view.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> jBaseResult) {
                        // position plays no part in the request. It is handed back only when the
                        // result data is true, so the view can update that item, while the server
                        // message is shown in either case.
                        if (jBaseResult.getData().booleanValue()) {
                            view.operateSubscribeSuccess(position);
                        }
                        view.showMessage(jBaseResult.getMessage());
                    }
                });
    }
}
