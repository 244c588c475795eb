/*
 * Loads one page of live items for the home list view, keyed by a page number and a long id, and
 * shows either the returned list or the server message. The request subscribes on the io
 * scheduler, is retried on failure, runs its subscribe hook on the main thread and delivers on the
 * main thread. hideLoading is called once the stream ends. onDestroy clears the injected error
 * handler, application and app manager after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import live.mvp.LiveHomeListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.scope.FragmentScope;

@FragmentScope
public class LiveDetailPresenter extends BasePresenter<LiveHomeListContract.LiveHomeListModel, LiveHomeListContract.LiveHomeListView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager repositoryManager;

    @Inject
    public LiveDetailPresenter(LiveHomeListContract.LiveHomeListModel model, LiveHomeListContract.LiveHomeListView rootView, RxErrorHandler handler, Application application, AppManager repositoryManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.repositoryManager = repositoryManager;
    }


    private static void showLiveItemsLoading(Disposable disposable) throws Exception {
    }

    /**
     * Called from doFinally, so hideLoading runs after success, after the final failed retry, or
     * on disposal.
     */
    private void dismissLiveItemsLoading() throws Exception {
        view.hideLoading();
    }

    public void loadLiveItems(int page, long lagerId) {
        // There are three attempts in total: RetryWithDelay(2, 1) resubscribes up to twice with a
        // one-second wait before onError is reached.
        model.getLiveList(page, lagerId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLiveItemsLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLiveItemsLoading())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<LiveListResponse>(errorHandler) {
                    @Override
                    public void onNext(@Nullable LiveListResponse listForceResult) {
                        // A success passes only the item list to the view; otherwise the
                        // response's msg field is shown.
                        if (listForceResult.isSuccess()) {
                            view.showLiveList(listForceResult.getList());
                        } else {
                            view.showMessage(listForceResult.msg);
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable e) {
                        // Errors left after the retries show a null message. Because onError is
                        // overridden, the RxErrorHandler is not invoked for them.
                        view.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
