/*
 * Supplies TabNewsPresenter objects for dependency injection. The constructor keeps the five
 * providers. get draws one value from each provider and hands them, in constructor order, to a new
 * presenter. Because the factory holds no presenter, any reuse of model, view or handlers between
 * instances depends on the providers alone.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.main.TabNewsContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TabNewsPresenter_Factory implements Factory<TabNewsPresenter> {
    private final Provider<TabNewsContract.Model> modelProvider;
    private final Provider<TabNewsContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public TabNewsPresenter_Factory(Provider<TabNewsContract.Model> modelProvider,
                                    Provider<TabNewsContract.View> rootViewProvider,
                                    Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
                                    Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public TabNewsPresenter get() {
        // Each call makes a separate TabNewsPresenter. If a provider fails, construction stops
        // before the presenter exists.
        return new TabNewsPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static creator that does the same as the constructor. It keeps no state beyond the
     * providers, so repeated calls give separate factories.
     */
    public static TabNewsPresenter_Factory create(Provider<TabNewsContract.Model> modelProvider
            , Provider<TabNewsContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider
            , Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {

        return new TabNewsPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
