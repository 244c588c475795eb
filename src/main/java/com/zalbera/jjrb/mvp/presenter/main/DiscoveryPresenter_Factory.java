/*
 * Builds DiscoveryPresenter objects for dependency injection. The five providers are stored once
 * at construction. Each call to get then pulls one value from every provider and passes them
 * straight to the presenter's constructor. Whether two presenters share a model, view or handler
 * is up to the providers, since this class keeps no instance of its own.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import app.contract2.DiscoveryContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
    private final Provider<DiscoveryContract.DiscoveryModel> modelProvider;
    private final Provider<DiscoveryContract.DiscoveryView> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public DiscoveryPresenter_Factory(Provider<DiscoveryContract.DiscoveryModel> modelProvider,
                                      Provider<DiscoveryContract.DiscoveryView> rootViewProvider,
                                      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
                                      Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public DiscoveryPresenter get() {
        // Every call creates a new presenter. The providers are asked in argument order, so if one
        // of them throws, the presenter is never constructed.
        return new DiscoveryPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static way to build the factory, doing the same as the constructor. Nothing is cached, so
     * each call returns a separate factory around the same providers.
     */
    public static DiscoveryPresenter_Factory create(Provider<DiscoveryContract.DiscoveryModel> modelProvider,
                                                    Provider<DiscoveryContract.DiscoveryView> rootViewProvider, Provider<RxErrorHandler> handlerProvider
            , Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {

        return new DiscoveryPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
