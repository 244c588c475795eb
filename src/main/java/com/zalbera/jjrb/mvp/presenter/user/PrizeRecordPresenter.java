/*
 * Loads one page of record entities and hands the list to the view. The model's Observable runs on
 * an io thread, failures are retried, results come back on the main thread, and view.hideLoading
 * runs when the stream ends. A response is shown only when its code is 0 and its data is non-null;
 * otherwise the view gets the response message.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.ReceivePrizeoRecordEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.contract.RecordListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class PrizeRecordPresenter extends BasePresenter<RecordListContract.RecordListModel, RecordListContract.RecordListView> {
    /**
     * Passed to the subscriber in loadPrizeRecords; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Built by PrizeRecordPresenterFactory2.get(); the model and view go to BasePresenter.
     */
    @Inject
    public PrizeRecordPresenter(RecordListContract.RecordListModel model, RecordListContract.RecordListView rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * pageIndex is passed to the model unchanged; its meaning is up to fetchRecordList. A failure
     * is retried up to 2 more times, 1 second apart.
     */
    public void loadPrizeRecords(int pageIndex) {
        model.fetchRecordList(pageIndex)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<ReceivePrizeoRecordEntity>>>(mErrorHandler) {
                    // No super call, so after the retries the view sees showMessage(null) rather
                    // than the error.
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<ReceivePrizeoRecordEntity>> response) {
                        // Code 0 with an empty list still counts as success and passes the empty
                        // list on; only null data or a non-zero code goes to the message branch.
                        if (response.getCode() == 0 && response.getData() != null) {
                            view.getRecordListSuccess(response.getData());
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * throws Exception matches the signature of doFinally's Action.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the injected references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
