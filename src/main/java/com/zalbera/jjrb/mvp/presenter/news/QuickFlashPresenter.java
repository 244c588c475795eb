/*
 * Loads one page of quick news items and sends the list to the fragment's view. getQuickList
 * requests the page from the model on an IO thread, retries on error and delivers the result on
 * the main thread. It always asks the view to hide its loading state when the stream ends. Success
 * here depends on the response code and data, not on isSuccess. The presenter lives in fragment
 * scope, and onDestroy drops the injected references.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.contract.news.QuickFlashContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * One instance per fragment component rather than per activity.
 */
@FragmentScope
public class QuickFlashPresenter extends BasePresenter<QuickFlashContract.Model, QuickFlashContract.View> {

    private RxErrorHandler mErrorHandler;

    /**
     * Kept from injection but not used by any method here.
     */
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public QuickFlashPresenter(QuickFlashContract.Model model, QuickFlashContract.View rootView, RxErrorHandler handler,
                               Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;

    }

    /**
     * current is passed straight to the model as the page value. When model is null, no request
     * is made.
     */
    public void getQuickList(int current) {
        if (model != null) {
            model.getQuickMessageList(current)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .doOnSubscribe(disposable -> {
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoading())
                    .compose(RxUtils.bindToLifecycle(view))
                    .subscribe(new ErrorHandleSubscriber<JBaseResult<List<NoahNewsEntity>>>(mErrorHandler) {
                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            view.showMessage(null);
                        }

                        @Override
                        public void onNext(JBaseResult<List<NoahNewsEntity>> response) {
                            // Requires code 0 and non-null data. An empty list still counts as
                            // success and is delivered, so the view must handle zero items.
                            if (response.getCode() == 0 && response.getData() != null) {
                                view.getQuickListSuccess(response.getData());
                            } else {
                                // A non-zero code, or a null list with code 0, shows the server
                                // message.
                                view.showMessage(response.getMessage());
                            }
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after super.onDestroy. A later getQuickList would build its subscriber with a
        // null handler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
