/*
 * A Dagger Factory for ReporterPresenter. It holds providers for the unbind model and view, the
 * error handler, the Application and the AppManager. Each get call builds a new ReporterPresenter
 * from values fetched from those providers at that moment. The static create method and the
 * constructor take the same five providers in the same order.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.UnbindContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReporterPresenterFactory implements Factory<ReporterPresenter> {
    private final Provider<UnbindContract.UnbindModel> modelProvider;

    private final Provider<UnbindContract.UnbindView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; nothing is requested from them until get is called.
     */
    public ReporterPresenterFactory(Provider<UnbindContract.UnbindModel> modelProvider,
            Provider<UnbindContract.UnbindView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static ReporterPresenterFactory create(Provider<UnbindContract.UnbindModel> modelProvider,
            Provider<UnbindContract.UnbindView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {

        return new ReporterPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    @Override
    public ReporterPresenter get() {
        // Arguments follow the ReporterPresenter constructor order: model, root view, handler,
        // application, app manager.
        return new ReporterPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }
}
