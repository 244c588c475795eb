/*
 * Dagger factory for LiveListPresenter that holds providers for the live list model and view, an
 * RxErrorHandler, the Application and the AppManager. create just wraps the five providers. Every
 * get() pulls a fresh value from each provider and builds a new presenter, so the factory itself
 * never returns the same instance twice.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveListContract;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveListPresenterFactory implements Factory<LiveListPresenter> {

    /**
     * Providers rather than values are stored, so nothing is resolved until get() is called.
     */
    private final Provider<LiveListContract.LiveListModel> modelProvider;
    private final Provider<LiveListContract.LiveListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> repositoryManagerProvider;

    public LiveListPresenterFactory(Provider<LiveListContract.LiveListModel> modelProvider,
            Provider<LiveListContract.LiveListView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<AppManager> repositoryManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    /**
     * Creates a new instance of this factory given the arguments passed to the injection constructor.
     */
    public static LiveListPresenterFactory create(
            Provider<LiveListContract.LiveListModel> modelProvider,
            Provider<LiveListContract.LiveListView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<AppManager> repositoryManagerProvider) {
        return new LiveListPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                repositoryManagerProvider);
    }

    @Override
    public LiveListPresenter get() {
        // The providers are read in the constructor's parameter order: model, view, error handler,
        // application, app manager. A change to that constructor's signature must be mirrored here
        // and in create.
        return new LiveListPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                repositoryManagerProvider.get());
    }
}
