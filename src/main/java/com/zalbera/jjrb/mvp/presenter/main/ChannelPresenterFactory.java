/*
 * Dagger Factory that builds a fresh ChannelPresenter on each get() from five providers, each
 * resolved at that moment. The static create and the constructor take the providers in the order
 * the presenter's constructor takes them.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.AdsContract;

public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
    /**
     * One provider per constructor argument: ads model, ads view, error handler, application, app
     * manager.
     */
    private final Provider<AdsContract.AdsModel> modelProvider;
    private final Provider<AdsContract.AdsView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public ChannelPresenterFactory(Provider<AdsContract.AdsModel> modelProvider, Provider<AdsContract.AdsView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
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
    public static ChannelPresenterFactory create(Provider<AdsContract.AdsModel> modelProvider, Provider<AdsContract.AdsView> viewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                 Provider<AppManager> appManagerProvider) {
        return new ChannelPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Calls every provider on each invocation and caches nothing here, so two calls give two
     * presenters.
     */
    @Override
    public ChannelPresenter get() {
        return new ChannelPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
