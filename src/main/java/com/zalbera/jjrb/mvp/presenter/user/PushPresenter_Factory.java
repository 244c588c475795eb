/*
 * Dagger factory for PushPresenter. It keeps one Provider for each constructor argument, and each
 * get() pulls from all five and returns a new presenter. create is a static wrapper over the
 * constructor.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.PushContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds no cached instance; scoping is left to whoever calls get().
 */
public final class PushPresenter_Factory implements Factory<PushPresenter> {
    /**
     * Providers are stored in the same order as the PushPresenter constructor parameters.
     */
    private final Provider<PushContract.Model> modelProvider;

    private final Provider<PushContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PushPresenter_Factory(Provider<PushContract.Model> modelProvider,
                                 Provider<PushContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
                                 Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PushPresenter get() {
        return new PushPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider
                .get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Only forwards the five providers to the constructor.
     */
    public static PushPresenter_Factory create(Provider<PushContract.Model> modelProvider,
                                               Provider<PushContract.View> rootViewProvider,
                                               Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
                                               Provider<AppManager> appManagerProvider) {
        return new PushPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
