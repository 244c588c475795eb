/*
 * Builds LiveInteractPresenter for Dagger. It holds one Provider per constructor argument and
 * pulls a value from each when get is called. The static create method builds the factory, and
 * newInstance is the one place that calls the presenter's constructor.
 */
package com.dravator.live.presenter;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;

public final class LiveInteractPresenterFactory implements Factory<LiveInteractPresenter> {
    private final Provider<LiveDetailContract.Model> modelProvider;
    private final Provider<LiveDetailContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appConfigProvider;

    public LiveInteractPresenterFactory(Provider<LiveDetailContract.Model> modelProvider, Provider<LiveDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appConfigProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public LiveInteractPresenter get() {
        // Each get call asks every provider again, so a new presenter is built per call, with
        // whatever each provider returns at that moment.
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appConfigProvider.get());
    }

    public static LiveInteractPresenterFactory create(Provider<LiveDetailContract.Model> modelProvider, Provider<LiveDetailContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appConfigProvider) {
        return new LiveInteractPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appConfigProvider);
    }

    /**
     * Argument order matches the presenter constructor: model, view, error handler, application,
     * then app manager.
     */
    public static LiveInteractPresenter newInstance(LiveDetailContract.Model model, LiveDetailContract.View rootView, RxErrorHandler errorHandler, Application application, AppManager appConfig) {
        return new LiveInteractPresenter(model, rootView, errorHandler, application, appConfig);
    }
}
