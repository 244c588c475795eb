/*
 * Dagger factory that builds OperatePresenter instances from OperateContract providers. The
 * constructor and create just store the five providers. get() pulls one value from each and passes
 * them to OperatePresenter's constructor, producing a new object per call.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.OperateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PresenterFactory implements Factory<OperatePresenter> {
    /**
     * Provides the OperateModel, passed first.
     */
    private final Provider<OperateContract.OperateModel> presenterProvider;
    /**
     * Provides the OperateView, passed second.
     */
    private final Provider<OperateContract.OperateView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public PresenterFactory(
            Provider<OperateContract.OperateModel> presenterProvider,
            Provider<OperateContract.OperateView> modelProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static PresenterFactory create(
            Provider<OperateContract.OperateModel> presenterProvider,
            Provider<OperateContract.OperateView> modelProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        // Static shortcut for the constructor, with the same argument order.
        return new PresenterFactory(
                presenterProvider, modelProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public OperatePresenter get() {
        // Providers are read on every call, not when the factory is built, so their values are
        // fetched lazily.
        return new OperatePresenter(presenterProvider.get(), modelProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
