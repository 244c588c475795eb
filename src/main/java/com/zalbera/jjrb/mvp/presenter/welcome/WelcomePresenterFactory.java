/*
 * Supplies WelcomePresenter instances through Dagger's Factory interface. Five providers are
 * stored at construction. Each get() resolves every provider once and passes the values to the
 * injected constructor in its order: model, view, error handler, application, app manager. get()
 * keeps no instance, so each call builds a new presenter with fresh provider values. create is a
 * static shortcut to the constructor with the same arguments.
 */
package com.zalbera.jjrb.mvp.presenter.welcome;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
    /**
     * Providers are kept unresolved so that values are fetched only when get() runs, not when the
     * factory is made.
     */
    private final Provider<WelcomeContract.Model> welcomeModelProvider;

    private final Provider<WelcomeContract.View> welcomeViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> cacheProvider;

    public WelcomePresenterFactory(
            Provider<WelcomeContract.Model> welcomeModelProvider,
            Provider<WelcomeContract.View> welcomeViewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> cacheProvider) {
        this.welcomeModelProvider = welcomeModelProvider;
        this.welcomeViewProvider = welcomeViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public WelcomePresenter get() {
        return new WelcomePresenter(
                welcomeModelProvider.get(),
                welcomeViewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                cacheProvider.get());
    }

    public static WelcomePresenterFactory create(
            Provider<WelcomeContract.Model> welcomeModelProvider,
            Provider<WelcomeContract.View> welcomeViewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> cacheProvider) {
        return new WelcomePresenterFactory(
                welcomeModelProvider, welcomeViewProvider, errorHandlerProvider, applicationProvider, cacheProvider);
    }
}
