/*
 * Supplies BindReporterPresenter instances to Dagger. The five providers are stored at
 * construction, and each get() pulls one value from every provider and passes them, in constructor
 * order, to a new presenter. No instance is cached, so two get() calls yield two presenters.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.BindReporterContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindReporterPresenterFactory implements Factory<BindReporterPresenter> {
    private final Provider<BindReporterContract.BindReporterModel> modelProvider;

    private final Provider<BindReporterContract.BindReporterView> rootViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public BindReporterPresenterFactory(Provider<BindReporterContract.BindReporterModel> modelProvider, Provider<BindReporterContract.BindReporterView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Providers are read only here, not when the factory is built, so values are resolved at the
     * moment a presenter is requested.
     */
    @Override
    public BindReporterPresenter get() {
        return new BindReporterPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it adds no checks on the providers.
     */
    public static BindReporterPresenterFactory create(Provider<BindReporterContract.BindReporterModel> modelProvider, Provider<BindReporterContract.BindReporterView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new BindReporterPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
