/*
 * Builds TipOffPresenter instances for Dagger from five providers of its dependencies. The
 * constructor only stores the providers. get asks each one for a value and passes the values to
 * the presenter constructor in the order model, view, error handler, application, app manager.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import app.contract2.TipOffContract;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsTipOffPresenterFactory implements Factory<TipOffPresenter> {
    private final Provider<TipOffContract.Model> modelProvider;

    private final Provider<TipOffContract.TipOffView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Nothing is resolved here, so creating the factory does not create any dependency; values are
     * read later, inside get.
     */
    public NewsTipOffPresenterFactory(Provider<TipOffContract.Model> modelProvider, Provider<TipOffContract.TipOffView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point taking the same providers in the same order as the constructor; each call
     * returns a new factory.
     */
    public static NewsTipOffPresenterFactory create(Provider<TipOffContract.Model> modelProvider, Provider<TipOffContract.TipOffView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new NewsTipOffPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public TipOffPresenter get() {
        // Each call constructs a new presenter. Whether two presenters share a model or view
        // depends only on what the providers return.
        return new TipOffPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
