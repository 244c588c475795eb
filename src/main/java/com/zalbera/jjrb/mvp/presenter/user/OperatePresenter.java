/*
 * Sends one operation, named by a path string, through the model and reports the server's answer
 * to the view. On success the server message goes to showOperateSuccess; otherwise it goes to
 * showMessage. The request runs on the IO scheduler, its result arrives on the main thread, and
 * the subscription is bound to the view's lifecycle. The collaborators are cleared in onDestroy,
 * after which no operation should be submitted.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.OperateContract;
import app.scope.ActivityScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class OperatePresenter extends BasePresenter<OperateContract.OperateModel, OperateContract.OperateView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public OperatePresenter(OperateContract.OperateModel model, OperateContract.OperateView view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the handler is null, so a subscriber built by a later submitOperation would
        // get a null RxErrorHandler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    public void submitOperation(String path) {
        // path is passed to the model unchanged. A failed call is retried up to 2 times with a
        // 1-second delay before the error is reported.
        model.performOperation(path).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onOperateSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onOperateFinally())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult jBaseResult) {
                        // Either way only the server message is shown; success and failure differ
                        // only in which view method receives it.
                        if (jBaseResult.isSuccess()) {
                            view.showOperateSuccess(jBaseResult.getMessage());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }

                    }

                });
    }

    /**
     * Does nothing, so no loading indicator is hidden when this request ends.
     */
    private static void onOperateFinally() throws Exception {
    }

    private static void onOperateSubscribe(Disposable disposable) throws Exception {
    }
}
