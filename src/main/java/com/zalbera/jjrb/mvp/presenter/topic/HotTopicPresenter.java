/*
 * Loads one page of hot topics for a fragment-scoped screen and passes a successful result's list
 * to the view. loadHotTopics hands pageIndex and kind to the model and runs the request on
 * Schedulers.io. The subscribe hook and all callbacks run on the Android main thread. A failed
 * result is dropped silently, while a request error becomes showMessage(null). onDestroy drops the
 * held error handler, application and AppManager after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.topic;

import android.app.Application;

import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.contract.TopicContracts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class HotTopicPresenter extends BasePresenter<TopicContracts.TopicItem, TopicContracts.TopicDelegate> {
    /**
     * Handed to the ErrorHandleSubscriber built in loadHotTopics when a request starts, and set to
     * null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager dataManager;

    @Inject
    public HotTopicPresenter(TopicContracts.TopicItem model, TopicContracts.TopicDelegate view,
                             RxErrorHandler errorHandler,
                             Application application,
                             AppManager dataManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.dataManager = dataManager;
    }

    private static void showLoading(Disposable subscription) throws Exception {
    }

    /**
     * This is the only loading hook here that reaches the view. doAfterTerminate calls it on the
     * main thread after the request completes or fails.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    public void loadHotTopics(final int pageIndex, String kind) {
        // retryWhen sits just below the I/O subscribeOn, so a failure resubscribes only the
        // request. With RetryWithDelay(2, 1), a request that keeps failing is tried three times,
        // one second apart, and showLoading still runs once. The second subscribeOn moves that
        // doOnSubscribe hook onto the main thread.
        model.loadHotTopics(pageIndex, kind)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<HotTopicData>>>(errorHandler) {
                    // This override does not call super, so the RxErrorHandler is skipped and the
                    // view only gets showMessage(null).
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<HotTopicData>> listJBaseResult) {
                        // A result whose isSuccess is false is ignored, and the view gets no
                        // message for it.
                        if (listJBaseResult.isSuccess()){
                            view.showTopicList(listJBaseResult.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fields are cleared here. A subscriber that is already running keeps the handler
        // it was constructed with.
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }
}
