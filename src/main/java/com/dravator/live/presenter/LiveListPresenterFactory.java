/*
 * Builds LiveListPresenter for Dagger. It keeps a Provider for each of the five constructor
 * arguments and resolves them only when get is called. The static create method wraps the
 * providers in a new factory, and newInstance calls the presenter's constructor directly. That
 * gives a way to build the presenter without any providers.
 */
package com.dravator.live.presenter;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.live.LiveListContract;

public final class LiveListPresenterFactory implements Factory<LiveListPresenter> {
    private final Provider<LiveListContract.LiveListPresenter> modelProvider;
    private final Provider<LiveListContract.LiveListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appConfigProvider;

    public LiveListPresenterFactory(Provider<LiveListContract.LiveListPresenter> modelProvider, Provider<LiveListContract.LiveListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appConfigProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public LiveListPresenter get() {
        // Resolves every provider on each call, so each get returns a new presenter.
        return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appConfigProvider.get());
    }

    public static LiveListPresenterFactory create(Provider<LiveListContract.LiveListPresenter> modelProvider, Provider<LiveListContract.LiveListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appConfigProvider) {
        return new LiveListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appConfigProvider);
    }

    /**
     * Arguments pass straight through in constructor order: model, view, error handler,
     * application, then app manager.
     */
    public static LiveListPresenter newInstance(LiveListContract.LiveListPresenter model, LiveListContract.LiveListView rootView, RxErrorHandler errorHandler, Application application, AppManager appConfig) {
        return new LiveListPresenter(model, rootView, errorHandler, application, appConfig);
    }
}
