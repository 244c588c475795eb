/*
 * Loads one page of the live list for the list view and reports back through showLiveList,
 * showMessage and hideLoading. The model, typed as LiveListContract.LiveListPresenter, supplies
 * the request for the page. The request runs on IO with up to two retries, one second apart.
 * Results are delivered on the main thread and bound to the view's lifecycle. hideLoading is
 * called when the chain ends, which is how the fragment stops its refresh or load-more indicator.
 */
package com.dravator.live.presenter;

import android.app.Application;

import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.live.LiveListContract;
import app.scope.FragmentScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;

@FragmentScope
public class LiveListPresenter extends BasePresenter<LiveListContract.LiveListPresenter, LiveListContract.LiveListView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appConfig;

    @Inject
    public LiveListPresenter(LiveListContract.LiveListPresenter model, LiveListContract.LiveListView rootView,
                             RxErrorHandler handler, Application application, AppManager appConfig) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appConfig = appConfig;
    }

    private static void showListLoading(Disposable disposable) throws Exception {

    }

    /**
     * Called from doFinally, so it runs on success, error or disposal.
     */
    private void hideLoadingAfterLoad() throws Exception {
        view.hideLoading();
    }

    public void loadLiveList(int page) {
        model.requestLiveList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((Disposable disposable) -> showListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterLoad())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<NoahLiveBaseResponse<ArrayList<NoahLiveEntity>>>(errorHandler) {
                    @Override
                    public void onNext(NoahLiveBaseResponse<ArrayList<NoahLiveEntity>> response) {
                        // A successful response passes its data as is, which may be null or empty.
                        // The fragment treats both cases as no data.
                        if (response.isSucc()) {
                            view.showLiveList(response.getData());
                        } else {
                            view.showMessage(response.getErrMsg());
                        }
                    }

                    // Passes null rather than the throwable's message, so the fragment shows its
                    // generic network error text.
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Clears the injected references after the base cleanup, so the presenter keeps none of them
     * once destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appConfig = null;
        this.application = null;
    }
}
