/*
 * Builds SubscribePresenter instances for Dagger from five providers. The constructor keeps them
 * unchanged, and get reads each one once per call. The values are passed to the presenter
 * constructor as model, view, error handler, application and app manager, in that order.
 */
package com.zalbera.jjrb.mvp.presenter.search;

import android.app.Application;

import app.search.contract.SubscribeContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SubscribePresenterFactory implements Factory<SubscribePresenter> {
    private final Provider<SubscribeContract.Model> modelProvider;

    private final Provider<SubscribeContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers without calling them, so constructing the factory has no side effects
     * on the dependencies.
     */
    public SubscribePresenterFactory(Provider<SubscribeContract.Model> modelProvider, Provider<SubscribeContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Convenience creator with the same parameter order as the constructor; it returns a separate
     * factory for each call.
     */
    public static SubscribePresenterFactory create(Provider<SubscribeContract.Model> modelProvider, Provider<SubscribeContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new SubscribePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public SubscribePresenter get() {
        // Every call yields a new SubscribePresenter built from whatever the five providers return
        // at that moment.
        return new SubscribePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
