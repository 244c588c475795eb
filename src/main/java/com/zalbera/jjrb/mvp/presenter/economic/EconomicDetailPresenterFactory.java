/*
 * A Dagger factory that builds an EconomicDetailPresenter from five providers. Each provider is
 * held without being resolved. Every get() call pulls one value from each provider and passes them
 * to the presenter's constructor, so each call returns a new instance.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import economic.contract.NewsDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EconomicDetailPresenterFactory implements Factory<EconomicDetailPresenter> {
    /**
     * Providers are kept rather than their values, so nothing is resolved until get() runs.
     */
    private final Provider<NewsDetailContract.Model> modelProvider;
    private final Provider<NewsDetailContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public EconomicDetailPresenterFactory(final Provider<NewsDetailContract.Model> modelProvider, final Provider<NewsDetailContract.View2> viewProvider, final Provider<RxErrorHandler> errorHandlerProvider, final Provider<Application> applicationProvider, final Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The static entry point simply wraps the constructor, which takes the same five providers.
     */
    public static EconomicDetailPresenterFactory create(final Provider<NewsDetailContract.Model> modelProvider, final Provider<NewsDetailContract.View2> viewProvider, final Provider<RxErrorHandler> errorHandlerProvider, final Provider<Application> applicationProvider, final Provider<AppManager> appManagerProvider) {
        return new EconomicDetailPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public EconomicDetailPresenter get() {
        // The provider values go in the constructor's parameter order: model, view, error handler,
        // application, app manager. Swapping two providers of the same type here would not be
        // caught by the compiler.
        return new EconomicDetailPresenter(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
    }
}
