/*
 * Loads one record's detail by id for a fragment-scoped screen and reports the outcome to the
 * view. The view gets the entity on success, the server's message on a failed result, and
 * showMessage(null) on a request error. The request runs on Schedulers.io with up to two retries,
 * and callbacks run on the main thread. Both loading hooks are empty. onDestroy releases the error
 * handler, application and AppManager after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.contract.RecordDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class RecordDetailPresenter extends BasePresenter<RecordDetailContract.RecordDetailModel, RecordDetailContract.RecordDetailView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager dataManager;

    @Inject
    public RecordDetailPresenter(RecordDetailContract.RecordDetailModel model, RecordDetailContract.RecordDetailView view,
                                 RxErrorHandler errorHandler, Application application, AppManager dataManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.dataManager = dataManager;
    }

    private static void showLoading(Disposable subscription) throws Exception {
    }

    private static void hideLoading() throws Exception {
    }


    public void loadRecordDetail(String id) {
        // retryWhen comes before doOnSubscribe, so each retry resubscribes only the I/O request.
        // With RetryWithDelay(2, 1) that gives at most three attempts, one second apart. The
        // second subscribeOn places the doOnSubscribe hook on the main thread.
        model.fetchRecordDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<RecordDetailEntity>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<RecordDetailEntity> listJBaseResult) {
                        // isSuccess alone picks the branch. A failed result's getMessage is passed
                        // to the view as is.
                        if (listJBaseResult.isSuccess()){
                            view.getRecordDetailSuccess(listJBaseResult.getData());
                        }else {
                            view.showMessage(listJBaseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called, so the RxErrorHandler never sees a request
                        // error here.
                        view.showMessage(null);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.dataManager = null;
        this.application = null;
    }
}
