/*
 * Presenter that loads a reading list for a given date and shows it on the view. loadReadList
 * sends the date to the model, runs the request on io with retries, and handles the result on the
 * main thread. The chain is bound to the view through RxUtils.bindToLifecycle, and it ends by
 * calling dismissLoading, so view.hideLoading runs once the stream ends.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import app.contract2.BriveZaContract;
import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class BriveZaPresenter extends BasePresenter<BriveZaContract.BriveZaModel, BriveZaContract.BriveZaView> {
    /**
     * Passed to the subscriber in loadReadList, whose onError override replaces the default
     * routing to this handler.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Model and view are passed to BasePresenter and used as model and view.
     */
    @Inject
    public BriveZaPresenter(BriveZaContract.BriveZaModel model, BriveZaContract.BriveZaView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onLoadSubscribe(Disposable disposable) throws Exception {}

    /**
     * Serves as the closing action of loadReadList's chain. It calls view without a null
     * check.
     */
    private void dismissLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * 加载阅读列表
     * @param date 阅读日期
     */
    public void loadReadList(String date){
        // The date goes to the model unchanged. Up to two retries one second apart, then onError.
        model.getReadDataList(date)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onLoadSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ArrayList<ReadDataListItemData>>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<ArrayList<ReadDataListItemData>> listBaseJson) {
                        boolean isSuccess = listBaseJson.isSuccess();
                        // A response that does not succeed shows the server's message instead of a
                        // list, so every response reaches the view one way or the other.
                        if (isSuccess) {
                            view.showReadDataList(listBaseJson.getData());
                        } else {
                            view.showMessage(listBaseJson.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Shows a null message once retries fail, instead of passing the error to
                        // errorHandler.
                        view.showMessage(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Fields are cleared after the base cleanup; a later loadReadList would give its
        // subscriber a null handler.
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
        this.appManager = null;
    }
}
