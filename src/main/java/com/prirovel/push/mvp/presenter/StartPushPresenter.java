/*
 * Sends a start-push request and reports the result to the view. startPush runs the model call on
 * the io scheduler, returns to the main thread, binds the stream to the view through
 * RxUtils2.bindLifecycle, and hides the loading state in doFinally. A successful response hands
 * the new id to the view, and other outcomes show a message. onDestroy clears the held references
 * after the base cleanup.
 */
package com.prirovel.push.mvp.presenter;

import android.app.Application;

import app.push.StartPushContract;

import com.prirovel.push.mvp.model.entity.PushResponse;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.prirovel.push.utils.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 *
 * Presenter 层
 */
@FragmentScope
public class StartPushPresenter extends BasePresenter<StartPushContract.StartPushModel, StartPushContract.StartPushView> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    @Inject
    public StartPushPresenter(StartPushContract.StartPushModel model, StartPushContract.StartPushView rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }


    public void startPush(StartPushParam param){
        // The first subscribeOn moves the request to io. The second makes doOnSubscribe run on the
        // main thread, and observeOn delivers results there.
        model.startPush(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showStartLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StartPushPresenter.this::hideStartLoading)
                .compose(RxUtils2.bindLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<PushResponse>(errorHandler) {
                    @Override
                    public void onNext(PushResponse s) {
                        // A null response is skipped without feedback, though doFinally still
                        // hides the loading state.
                        if (s == null) {
                            return;
                        }
                        // On success the view receives getObjid; a failed response shows its msg.
                        if (s.isSuccess()) {
                            view.handlePushSuccess(s.getObjid());
                        } else {
                            view.showMessage(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any error shows a message with null text. The parent onError body is
                        // replaced, so errorHandler is not called for it.
                        view.showMessage(null);
                    }
                });
    }

    private static void showStartLoading(Disposable disposable) throws Exception {
    }

    /**
     * doFinally calls this once the stream completes, fails or is disposed.
     */
    private void hideStartLoading() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the three fields are cleared. A startPush after this would pass
        // a null handler to the subscriber.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
