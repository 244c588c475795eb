/*
 * A Dagger Factory for UploadInfoPresenter. It keeps providers for the upload model and view, the
 * error handler, the Application and the AppManager. Each get call asks every provider for a value
 * and constructs a new presenter from those values, so each get returns a new presenter. The
 * static create method builds the factory from the same five providers in the same order as the
 * constructor.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.UploadContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UploadInfoPresenterFactory implements Factory<UploadInfoPresenter> {
    private final Provider<UploadContract.UploadModel> modelProvider;

    private final Provider<UploadContract.UploadView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers as given; none of them is called here.
     */
    public UploadInfoPresenterFactory(Provider<UploadContract.UploadModel> modelProvider,
                                      Provider<UploadContract.UploadView> viewProvider,
                                      Provider<RxErrorHandler> errorHandlerProvider,
                                      Provider<Application> applicationProvider,
                                      Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Returns a new factory with these providers, identical to calling the constructor.
     */
    public static UploadInfoPresenterFactory create(Provider<UploadContract.UploadModel> modelProvider,
                                                    Provider<UploadContract.UploadView> viewProvider,
                                                    Provider<RxErrorHandler> errorHandlerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<AppManager> appManagerProvider) {

        return new UploadInfoPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    @Override
    public UploadInfoPresenter get() {
        // Provider values are passed in the order model, view, error handler, application, app
        // manager, matching the UploadInfoPresenter constructor parameters one for one.
        return new UploadInfoPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }
}
