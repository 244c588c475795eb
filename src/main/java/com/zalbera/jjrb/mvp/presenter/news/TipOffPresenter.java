/*
 * Submits a tip-off built from AddTipParams through the model and tells the view whether it
 * worked. addTip runs the model call on an io thread and delivers the result on the main thread.
 * The view's loading state is hidden once the request ends. Failures go first to the injected
 * RxErrorHandler. onDestroy clears the injected references after the base class has cleaned up.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import app.contract2.TipOffContract;

import android.app.Application;

import app.scope.FragmentScope;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.tipoff.AddTipParams;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class TipOffPresenter extends BasePresenter<TipOffContract.Model, TipOffContract.TipOffView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public TipOffPresenter(TipOffContract.Model model, TipOffContract.TipOffView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * Makes a single attempt with no retry, so a failed submission goes straight to onError. The
     * first subscribeOn puts the model call on io. The later subscribeOn(mainThread) only moves
     * the doOnSubscribe hook above it onto the main thread.
     */
    public void addTip(AddTipParams addTipParams) {
        model.addTip(addTipParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterTerminate())
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // The default handling passes the throwable to errorHandler before the
                        // trace is printed.
                        super.onError(t);
                        t.printStackTrace();
                    }

                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        // A null result and an unsuccessful one both end in the failure message;
                        // only a successful result also calls handleAddSuccess.
                        if (jBaseResult != null && jBaseResult.isSuccess()) {
                            view.showMessage("举报成功");
                            view.handleAddSuccess();
                        } else {
                            view.showMessage("举报失败");
                        }
                    }
                });
    }

    private static void showLoadingOnSubscribe(Disposable it) throws Exception {
    }

    /**
     * Reached through doFinally. After success or error it runs on the main thread, because it
     * sits below observeOn.
     */
    private void hideLoadingAfterTerminate() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; addTip builds its subscriber from errorHandler, so it
        // should not run after this point.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
