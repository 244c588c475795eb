/*
 * Builds SearchPresenter instances for Dagger from five stored providers. When get is called, each
 * provider is read once, and the values go to the presenter constructor in the order model, view,
 * error handler, application, app manager.
 */
package com.zalbera.jjrb.mvp.presenter.search;

import android.app.Application;

import app.search.contract.SearchContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
    private final Provider<SearchContract.Model> modelProvider;

    private final Provider<SearchContract.View2> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only keeps references to the providers; no dependency is created until get runs.
     */
    public SearchPresenterFactory(Provider<SearchContract.Model> modelProvider, Provider<SearchContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static creation method with the constructor's parameter order; it makes a new factory on
     * every call.
     */
    public static SearchPresenterFactory create(Provider<SearchContract.Model> modelProvider, Provider<SearchContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new SearchPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public SearchPresenter get() {
        // A new SearchPresenter comes out of every call. Any sharing of model or view between
        // calls comes from the providers, not from this factory.
        return new SearchPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
