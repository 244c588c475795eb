/*
 * Creates HomePresenter objects for dependency injection. It holds one provider per constructor
 * argument. Each call to get asks all five for a value and builds a new presenter from them, in
 * the order model, view, error handler, application, app manager. Any sharing of those objects
 * between presenters comes from the providers, not from here.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.main.HomeContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private final Provider<HomeContract.Model> modelProvider;
    private final Provider<HomeContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public HomePresenter_Factory(Provider<HomeContract.Model> modelProvider,
                                 Provider<HomeContract.View> rootViewProvider,
                                 Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
                                 Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public HomePresenter get() {
        // A new HomePresenter is built on every call. If a provider throws, the presenter is never
        // created.
        return new HomePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static factory method doing the same as the constructor. It caches nothing, so each call
     * yields a distinct factory.
     */
    public static HomePresenter_Factory create(Provider<HomeContract.Model> modelProvider, Provider<HomeContract.View> rootViewProvider
            , Provider<RxErrorHandler> handlerProvider
            , Provider<Application> applicationProvider
            , Provider<AppManager> appManagerProvider) {

        return new HomePresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
