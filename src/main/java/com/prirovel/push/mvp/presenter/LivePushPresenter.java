/*
 * Starts and ends a live push. Each call sends a model request off the main thread and reports the
 * result to the view on the main thread. doFinally hides the view's loading state once the stream
 * ends by success, error or disposal. The injected constructor takes every collaborator. The
 * Activity constructor builds its own model and error handler from the application's component and
 * leaves appManager and application null. onDestroy clears the held references, so the presenter
 * is not meant for further calls afterwards.
 */
package com.prirovel.push.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import app.push.PushContract;

import com.prirovel.push.mvp.model.entity.BaseResponse;
import com.prirovel.push.mvp.model.entity.PushResponse;
import com.prirovel.push.mvp.model.entity.param.EndPushParam;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.prirovel.pushlibrary.R;
import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import model.LivePushModel;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 *
 * Presenter 层
 */
@FragmentScope
public class LivePushPresenter extends BasePresenter<PushContract.PushModel, PushContract.PushResultView> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    @Inject
    public LivePushPresenter(PushContract.PushModel model, PushContract.PushResultView rootView, RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.appManager = appManager;
    }

    public LivePushPresenter(Activity context, PushContract.PushResultView rootView) {
        // The Activity's Application must be a BaseApplication, or this cast throws
        // ClassCastException. The model is built on the component's repository manager.
        super(new LivePushModel(((BaseApplication) context.getApplication()).getAppComponent().repositoryManager()), rootView);
        if (errorHandler == null) {
            this.errorHandler = ((BaseApplication) context.getApplication()).getAppComponent().rxErrorHandler();
        }
    }

    public void startPush(StartPushParam param){
        // The first subscribeOn runs the request on the io scheduler. The second makes
        // doOnSubscribe run on the main thread. observeOn delivers onNext and onError on the main
        // thread, where view calls belong.
        model.startPush(param)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showStartLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LivePushPresenter.this::hideStartLoading)
                .subscribe(new ErrorHandleSubscriber<PushResponse>(errorHandler) {
                    @Override
                    public void onNext(PushResponse s) {
                        // A null response is dropped without any message, though doFinally still
                        // hides the loading state.
                        if (s == null) {
                            return;
                        }
                        // On success the view receives the id from getObjid; otherwise the
                        // response's msg is shown.
                        if (s.isSuccess()) {
                            view.handlePushSuccess(s.getObjid());
                        } else {
                            view.showMessage(s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every failure shows a message with null text. The parent onError body
                        // does not run, so errorHandler is not called for this error.
                        view.showMessage(null);
                    }
                });
    }

    private static void showStartLoading(Disposable disposable) throws Exception {
    }

    /**
     * Shared through doFinally, so it runs once whether the stream succeeds, fails or is disposed.
     */
    private void hideStartLoading() throws Exception {
        view.hideLoading();
    }


    /**
     * Unlike startPush, this reports through toasts. view.handleEndPush runs after a success, a
     * failed response and an error alike, so the view can close either way. Only a null response
     * skips it.
     */
    public void endPush(String id, int liveType){
        model.endPush(new EndPushParam(id, liveType))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showEndLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(LivePushPresenter.this::hideEndLoading)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse s) {
                        if (s == null) {
                            return;
                        }
                        if (s.isSuccess()) {
                            HToast.showSuccess(R.string.push_string_live_is_ended);
                        } else {
                            // The text comes from BaseResponse.getMessage, whereas start results
                            // use getMsg.
                            HToast.showError(s.getMessage());
                        }
                        view.handleEndPush();

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every error shows the same net_error string, whatever its cause.
                        HToast.showFailure(R.string.net_error);
                        view.handleEndPush();
                    }
                });
    }

    private static void showEndLoading(Disposable disposable) throws Exception {
    }

    private void hideEndLoading() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then clears the three fields. After this, startPush or
        // endPush would hand a null handler to the subscriber.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


}
