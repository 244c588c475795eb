/*
 * A Dagger factory for FamousDetailPresenter. It stores five providers and resolves them only when
 * get() is called. Each get() passes one value from every provider to the presenter's constructor,
 * so every call returns a new presenter.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import economic.contract.FamousDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FamousDetailPresenterFactory implements Factory<FamousDetailPresenter> {
    /**
     * Only providers are held, so no dependency is created while the factory itself is being
     * built.
     */
    private final Provider<FamousDetailContract.Model> modelProvider;
    private final Provider<FamousDetailContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public FamousDetailPresenterFactory(final Provider<FamousDetailContract.Model> modelProvider, final Provider<FamousDetailContract.View2> viewProvider, final Provider<RxErrorHandler> errorHandlerProvider, final Provider<Application> applicationProvider, final Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * A static wrapper around the constructor that takes the same five providers.
     */
    public static FamousDetailPresenterFactory create(final Provider<FamousDetailContract.Model> modelProvider, final Provider<FamousDetailContract.View2> viewProvider, final Provider<RxErrorHandler> errorHandlerProvider, final Provider<Application> applicationProvider, final Provider<AppManager> appManagerProvider) {
        return new FamousDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public FamousDetailPresenter get() {
        // The order of the provider values must match the presenter's parameters: model, view,
        // error handler, application, app manager.
        return new FamousDetailPresenter(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
    }
}
