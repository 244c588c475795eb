/*
 * Builds WelcomePresenter objects for a Dagger graph from five stored providers: the welcome model
 * and view, an RxErrorHandler, the Application and the AppManager. Nothing is resolved when the
 * factory is made; the providers are only asked for values inside get, once per presenter.
 */
package com.zalbera.jjrb.mvp.presenter.welcome;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelcomePresenter_Factory  implements Factory<WelcomePresenter> {
    /**
     * Providers are kept unresolved so a scope or binding change behind them shows up on the next
     * get call.
     */
    private final Provider<WelcomeContract.Model> modelProvider;
    private final Provider<WelcomeContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public WelcomePresenter_Factory(Provider<WelcomeContract.Model> modelProvider, Provider<WelcomeContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public WelcomePresenter get() {
        // A new WelcomePresenter is made on every call; the provider values are passed in the
        // constructor's parameter order, so reordering either side breaks the wiring.
        return new WelcomePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static way to build the factory, passing the providers straight to the constructor.
     */
    public static WelcomePresenter_Factory create(Provider<WelcomeContract.Model> modelProvider, Provider<WelcomeContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new WelcomePresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

}
