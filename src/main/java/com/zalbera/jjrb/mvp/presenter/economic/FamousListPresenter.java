/*
 * Loads the list of followed members for a user and hands the list, or the response's message, to
 * the FamousFollowListContract view. The request runs on io and a failure gets up to two retries
 * one second apart. Results are observed on the main thread, the chain is bound to the view's
 * lifecycle, and it finishes in a doFinally hook that hides loading. onDestroy releases the
 * injected collaborators afterward.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import economic.contract.FamousFollowListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import app.scope.FragmentScope;

@FragmentScope
public class FamousListPresenter extends BasePresenter<FamousFollowListContract.Model, FamousFollowListContract.View2> {

    /**
     * Handed to the subscriber built in loadFamousList; cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public FamousListPresenter(FamousFollowListContract.Model model, FamousFollowListContract.View2 view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    public void loadFamousList(int userId) {
        // The userId goes to the model as is; this chain adds only threading, retry, lifecycle
        // binding and the loading hook.
        model.getFollowList(userId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                dismissLoading())
                .compose(RxUtils2.bindToLifecycle(view)).
                subscribe(new ErrorHandleSubscriber<BaseListResult<FamousListData>>(errorHandler) {
                    @Override
                    public void onNext(BaseListResult<FamousListData> result) {
                        if (result.isSuccess()) {
                            // Only the list is handed on, unlike the comment request elsewhere
                            // that passes the whole result.
                            view.handleFollowList(result.getList());
                        } else {
                            view.showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No super call, so the injected handler is bypassed and only this message
                        // is shown.
                        view.showMessage(null);
                    }
                });
    }

    /**
     * Runs from doFinally after success, error or lifecycle disposal.
     */
    private void dismissLoading() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request started after this would build its subscriber with a null handler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
