/*
 * Dagger Factory that builds a fresh UpdateMobilePresenter on each get() from five providers, each
 * resolved at that moment. The static create and the constructor take the providers in the order
 * the presenter's constructor takes them.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppManager;
import user.mvp.MobileContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UpdateMobilePresenterFactory implements Factory<UpdateMobilePresenter> {
    /**
     * One provider per constructor argument: model, view, error handler, application, app manager.
     */
    private final Provider<MobileContract.MobileModel> modelProvider;
    private final Provider<MobileContract.MobileView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public UpdateMobilePresenterFactory(Provider<MobileContract.MobileModel> modelProvider, Provider<MobileContract.MobileView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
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
    public static UpdateMobilePresenterFactory create(Provider<MobileContract.MobileModel> modelProvider, Provider<MobileContract.MobileView> viewProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                      Provider<AppManager> appManagerProvider) {
        return new UpdateMobilePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Calls every provider on each invocation and caches nothing here, so two calls give two
     * presenters.
     */
    @Override
    public UpdateMobilePresenter get() {
        return new UpdateMobilePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
