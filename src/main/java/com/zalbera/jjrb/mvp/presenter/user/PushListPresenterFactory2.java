/*
 * Supplies PushListPresenter instances to Dagger: the five providers are kept, and every get()
 * resolves each of them once and passes the results in constructor order to a new presenter, so no
 * presenter is shared between calls.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.PushListContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PushListPresenterFactory2 implements Factory<PushListPresenter> {
    /**
     * Only providers are stored; their values are looked up at get() time, not when the factory is
     * made.
     */
    private final Provider<PushListContract.PushListModel> modelProvider;

    private final Provider<PushListContract.PushListView> rootViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PushListPresenterFactory2(Provider<PushListContract.PushListModel> modelProvider, Provider<PushListContract.PushListView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PushListPresenter get() {
        // Each call constructs a new PushListPresenter, and this factory keeps no reference to it.
        return new PushListPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static shortcut for the constructor with no extra checks.
     */
    public static PushListPresenterFactory2 create(Provider<PushListContract.PushListModel> modelProvider, Provider<PushListContract.PushListView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new PushListPresenterFactory2(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
