/*
 * Fetches the points level list and the points task list and passes each to the view. Both loads
 * share one pipeline shape: the model's Observable runs on an io thread, is retried, is delivered
 * on the main thread, ends with view.hideLoading and goes through RxUtils.bindToLifecycle with the
 * view. A response counts as good only when its code is 0 and its data is non-null; anything else
 * shows the response message.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.app.util.RxUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import app.contract.PointsTaskContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * function: 积分任务
 */
@FragmentScope
public class PointsPresenter extends BasePresenter<PointsTaskContract.PointsTaskModel, PointsTaskContract.PointsTaskView> {
    /**
     * Given to each ErrorHandleSubscriber here; cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Built by PointsPresenterFactory.get(); the model and view are handed to BasePresenter.
     */
    @Inject
    public PointsPresenter(PointsTaskContract.PointsTaskModel model, PointsTaskContract.PointsTaskView rootView,
                           RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * 获取积分等级列表
     */
    public void loadPointLevels() {
        // model is not checked for null here. Failures are retried up to 2 more times, 1 second
        // apart, which is 3 attempts in all.
        model.getPointLevelList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<PointLevelItem>>>(mErrorHandler) {
                    // onError is replaced without calling super, so a failure that outlasts the
                    // retries shows showMessage(null) rather than the exception's message.
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<PointLevelItem>> response) {
                        // Example: code 0 with a list hands the list to getPointsLevelList; code 0
                        // with null data, or any non-zero code, falls to showMessage with the
                        // server's message.
                        if (response.getCode() == 0 && response.getData() != null) {
                            view.getPointsLevelList(response.getData());
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Declared throws Exception to fit doFinally's Action; it runs on completion, error or
     * disposal.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * 获取积分任务列表
     */
    public void loadPointTasks() {
        // Same pipeline and retry as loadPointLevels, ending with hideProgress, which also calls
        // view.hideLoading.
        model.getPointTaskList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgress)
                .compose(RxUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<JBaseResult<List<PointTaskItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(null);
                    }

                    @Override
                    public void onNext(JBaseResult<List<PointTaskItem>> response) {
                        // Same rule as the level list: code 0 and non-null data are both required.
                        if (response.getCode() == 0 && response.getData() != null) {
                            view.getPointsTaskList(response.getData());
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Identical to hideLoading; serves as the doFinally action for loadPointTasks.
     */
    private void hideProgress() throws Exception {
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
