/*
 * Loads a paged notification list and marks single notifications as read, sending each result to
 * the view. Both requests run the model's Observable on an io thread, retry failures, deliver on
 * the main thread and call view.hideLoading when the stream ends. The error handler is handed to
 * each subscriber, and onDestroy clears the stored references after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.NotificationData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.contract.NotificationContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * function:广播列表Presenter
 */
@FragmentScope
public class NotificationPresenter extends BasePresenter<NotificationContract.NotificationModel, NotificationContract.NotificationView> {
    /**
     * Handed to each ErrorHandleSubscriber built here; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Dagger calls this through NotificationPresenterFactory.get(); the model and view go to
     * BasePresenter, whose model and view fields the requests below use.
     */
    @Inject
    public NotificationPresenter(NotificationContract.NotificationModel model, NotificationContract.NotificationView rootView,
                           RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 加载广播列表
     *
     * @param pageIndex
     */
    public void loadNotifications(int pageIndex) {
        // Only this load checks model for null. When it is null, nothing is requested and
        // hideLoading is never called.
        if (model != null)
            model.fetchNotifications(pageIndex)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideLoading)
                    .compose(RxUtils.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<NotificationData>>(mErrorHandler) {
                        // Overrides the library's onError without calling super, so a failure that
                        // outlasts the two retries reaches the view only as showMessage(null),
                        // with no error text.
                        @Override
                        public void onError(Throwable e) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<NotificationData> response) {
                            // A successful response with null data is turned into an empty
                            // ArrayList rather than skipped, so the view still gets a list to
                            // show.
                            if (response.isSuccess()) {
                                if (response.getData() == null) {
                                    view.showNotifications(new ArrayList<>());
                                } else {
                                    view.showNotifications(response.getData().getRecords());
                                }
                            } else {
                                // Any non-success response shows the server message and leaves the
                                // list untouched.
                                view.showMessage(response.getMessage());
                            }
                        }
                    });
    }

    /**
     * Declared throws Exception so it fits doFinally's Action; doFinally runs it after completion,
     * error or disposal.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * Used by updateReadStatus; does the same as hideLoading.
     */
    private void hideProgress() throws Exception {
        view.hideLoading();
    }

    /**
     * 更新消息为已读
     */
    public void updateReadStatus(long noticeId, int count) {
        // On confirmed success this shows the count passed in by the caller, not a value from the
        // response, so updateReadStatus(42, 3) ends with showNotificationCount(3). Unlike
        // loadNotifications, model is not null-checked and the chain is not passed through
        // RxUtils.bindToLifecycle.
        model.markNotificationRead(noticeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<Boolean> response) {
                        // Needs both the success flag and a true data value; a success carrying
                        // false data falls to the message branch.
                        if (response.isSuccess() && response.getData()) {
                            view.showNotificationCount(count);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; then the three references injected here are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
