/*
 * Presenter for a subscription list filtered by type and site. loadSubscribeList fetches entries
 * and hands them to the view, and operateSubscribe changes the subscription state of one entry and
 * tells the view which position changed. Both requests run the model call on an io thread with
 * retries, then switch to the main thread for results, errors and the final hideLoading. onDestroy
 * releases the injected references after the base teardown.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.SubscribeListContract;
import app.scope.FragmentScope;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * <pre>
 *     desc   : 订阅列表
 * </pre>
 */
@FragmentScope
public class SubscribeListPresenter extends BasePresenter<SubscribeListContract.SubscribeListModel, SubscribeListContract.SubscribeListView> {

    /**
     * Passed to each ErrorHandleSubscriber when a request starts; set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public SubscribeListPresenter(SubscribeListContract.SubscribeListModel model, SubscribeListContract.SubscribeListView rootView, RxErrorHandler handler,
                           Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * The parameters arrive as (typeId, siteId) but are passed to the model as (siteId, typeId).
     * The io subscribeOn nearest the source sets where the model call runs, and the later
     * mainThread subscribeOn only affects doOnSubscribe. RetryWithDelay(2, 1) allows up to two
     * retries one second apart.
     */
    public void loadSubscribeList(int typeId, int siteId) {
        model.loadSubscribeList(siteId, typeId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(SubscribeListPresenter::onLoadStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterLoad)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<SubscribeEntity>>>(errorHandler) {

                    @Override
                    public void onNext(JBaseResult<List<SubscribeEntity>> jBaseResult) {
                        // On success the list is handed to showSubscribeList without a null check;
                        // on failure the server message is shown instead.
                        if (jBaseResult.isSuccess()) {
                            view.showSubscribeList(jBaseResult.getData());
                        } else {
                            view.showMessage(jBaseResult.getMessage());
                        }
                    }

                    // This override does not call super, so the RxErrorHandler is bypassed and the
                    // view only sees showMessage(null).
                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }

                });
    }

    private static void onLoadStart(Disposable d) throws Exception {
    }

    /**
     * Runs from doFinally on the main thread, so hideLoading follows completion, error or
     * disposal.
     */
    private void hideLoadingAfterLoad() throws Exception {
        view.hideLoading();
    }


    /**
     * The base teardown comes first, and then the injected handler, manager and application are
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

    /**
     * Subscribes (isSubscribe true) or unsubscribes id, using the same chain as loadSubscribeList.
     * position never reaches the model; it is only returned to the view on success.
     */
    public void operateSubscribe(String id, int position, boolean isSubscribe) {
        model.operateSubscribe(id, isSubscribe)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(SubscribeListPresenter::onOperateStart)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterOperate)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<Boolean>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<Boolean> jBaseResult) {
                        // Checking for null before unboxing the Boolean avoids a
                        // NullPointerException. Example: data true calls
                        // operateSubscribeSuccess(position), while false or null skips it; the
                        // message is shown either way.
                        if(jBaseResult.getData() != null && jBaseResult.getData()){
                            view.operateSubscribeSuccess(position);
                        }
                        view.showMessage(jBaseResult.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private static void onOperateStart(Disposable d) throws Exception {
    }

    private void hideLoadingAfterOperate() throws Exception {
        view.hideLoading();
    }
}
