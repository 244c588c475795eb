/*
 * Presenter for the discovery screen and for articles opened from a push. loadDiscovery fetches
 * the discovery list, runs it through RxUtils.bindToLifecycle, and closes with dismissLoading.
 * loadPushNewsDetail fetches one article by id and type and passes it to the view. Both requests
 * run on io with two retries, and their results arrive on the main thread.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import app.contract2.DiscoveryContract;
import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.DiscoveryModel, DiscoveryContract.DiscoveryView> {
    /**
     * Passed to both subscribers. loadDiscovery keeps the subscriber's default onError, which
     * routes failures here; loadPushNewsDetail overrides onError and shows a toast instead.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    /**
     * Model and view go to BasePresenter and are used as model and view.
     */
    @Inject
    public DiscoveryPresenter(DiscoveryContract.DiscoveryModel model, DiscoveryContract.DiscoveryView rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    private static void onDiscoverySubscribe(Disposable disposable) throws Exception {}

    /**
     * Used as the closing action of loadDiscovery's chain. It calls view without a null
     * check.
     */
    private void dismissLoading() throws Exception {
        view.hideLoading();
    }

    private static void onPushSubscribe(Disposable disposable) throws Exception {}

    private static void onPushFinally() throws Exception {}

    /**
     * 加载发现列表
     */
    public void loadDiscovery(){
        // Up to two retries one second apart. With no onError override, a final failure goes to
        // errorHandler, and dismissLoading still runs through doFinally.
        model.getDiscovery().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onDiscoverySubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLoading())
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<ArrayList<DiscoveryData>>>(errorHandler) {
                    @Override
                    public void onNext(JBaseResult<ArrayList<DiscoveryData>> listBaseJson) {
                        // A response that does not succeed produces no view call; only the loading
                        // indicator is hidden, by doFinally.
                        boolean isSuccess = listBaseJson.isSuccess();
                        if (isSuccess) {
                            // A successful but empty result is treated like a message case. For
                            // example, a null list or a list of size 0 shows getMessage() instead
                            // of an empty discovery screen.
                            if (listBaseJson.getData() != null && listBaseJson.getData().size() > 0) {
                                view.showDiscovery(listBaseJson.getData());
                            } else {
                                view.showMessage(listBaseJson.getMessage());
                            }

                        }
                    }

                });
    }

    /**
     * 获取推送过来的新闻的数据
     *
     * @param contId id
     * @param docType 新闻类型
     */
    public void loadPushNewsDetail(String contId, int docType) {
        // Unlike loadDiscovery, this chain is not bound to the view's lifecycle, which is why
        // onNext checks view for null.
        model.getPushNewsDetail(contId, docType)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> onPushSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onPushFinally())
                .subscribe(new ErrorHandleSubscriber<JBaseResult<NoahNewsEntity>>(errorHandler) {

                    // After the retries fail, the toast replaces the default routing to
                    // errorHandler.
                    @Override
                    public void onError(Throwable t) {
                        HToast.show(R.string.net_error);
                    }

                    @Override
                    public void onNext(JBaseResult<NoahNewsEntity> noahNewsEntityJBaseResult) {
                        if (view != null) {
                            // getData() is forwarded whether or not isSuccess is true, so the view
                            // may receive null.
                            view.getPushNewsDetailSuccess(noahNewsEntityJBaseResult.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Fields are cleared after the base cleanup; requests started later would hand their
        // subscribers a null handler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;

    }
}
