/*
 * Dagger Factory that builds a fresh DiscoveryPresenter on each get() from five providers for the
 * discovery model and view, the error handler, the application and the app manager. The static
 * create and the constructor take them in that order.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.DiscoveryContract;

public final class MainPresenterFactory implements Factory<DiscoveryPresenter> {
    /**
     * One provider per DiscoveryPresenter constructor argument, kept in the constructor's order.
     */
    private final Provider<DiscoveryContract.DiscoveryModel> modelProvider;
    private final Provider<DiscoveryContract.DiscoveryView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public MainPresenterFactory(Provider<DiscoveryContract.DiscoveryModel> modelProvider, Provider<DiscoveryContract.DiscoveryView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point that wraps the five providers without calling any of them.
     */
    public static MainPresenterFactory create(Provider<DiscoveryContract.DiscoveryModel> modelProvider, Provider<DiscoveryContract.DiscoveryView> viewProvider,
                                              Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new MainPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Calls every provider on each invocation and caches nothing here, so two calls give two
     * presenters.
     */
    @Override
    public DiscoveryPresenter get() {
        return new DiscoveryPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
