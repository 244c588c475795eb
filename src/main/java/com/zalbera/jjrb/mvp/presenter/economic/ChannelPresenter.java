/*
 * Loads the list of famous-person channel groups from the injected Model and passes it to the
 * View2's handleGroupList. The single load follows the shared chain: request on io, loading hook
 * and callbacks on the main thread, two delayed retries, and a doFinally that hides loading on
 * every outcome. A response whose success flag is false shows its msg instead of changing the
 * groups.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;
import com.dravator.live.util.RxUtils2;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import javax.inject.Inject;

import androidx.annotation.Nullable;

import app.scope.FragmentScope;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import economic.contract.FamousChannelContract;

/**
 * @描述 ${财经名人列表presenter}
 */
@FragmentScope
public class ChannelPresenter extends BasePresenter<FamousChannelContract.Model, FamousChannelContract.View2> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    @Inject
    public ChannelPresenter(FamousChannelContract.Model model, FamousChannelContract.View2 rootView,
                            RxErrorHandler handler, Application application,
                            AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.appManager = appManager;
    }

    /**
     * 加载分类
     **/
    public void loadChannels() {
        // With RetryWithDelay(2, 1), a failing request is tried three times in all, one second
        // apart, before onError runs. Because retryWhen is above doOnSubscribe,
        // showLoadingForChannels fires once, not once per attempt.
        model.getChannelList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> showLoadingForChannels(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForChannels)
                .compose(RxUtils2.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseListResult<FamousChannelData>>(errorHandler) {
                    @Override
                    public void onNext(@Nullable BaseListResult<FamousChannelData> data) {
                        // getList() is forwarded as it is, with no check for an empty list.
                        if (data.isSuccess()) {
                            //分类变化
                            view.handleGroupList(data.getList());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }

                    // Replaces ErrorHandleSubscriber's onError without calling super and reports
                    // showMessage(null) to the view.
                    @Override
                    public void onError(@Nullable Throwable t) {
                        view.showMessage(null);
                    }
                });
    }

    private void showLoadingForChannels(Disposable disposable) throws Exception {

    }

    /**
     * Runs from doFinally on the main thread, after completion, error or disposal.
     */
    private void hideLoadingForChannels() throws Exception {
        this.view.hideLoading();
    }

    /**
     * Base teardown first, then the injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
