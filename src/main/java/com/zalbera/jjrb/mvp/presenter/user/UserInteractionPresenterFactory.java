/*
 * Dagger factory that builds a ReporterPresenter3 from five providers: a ReporterInfoContract
 * model and view, an RxErrorHandler, the Application and an AppManager. It holds only the
 * providers. Each get call reads all five and constructs a new ReporterPresenter3.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.ReporterInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInteractionPresenterFactory implements Factory<ReporterPresenter3> {
    /**
     * Supplies the ReporterInfoModel, which is passed as the first constructor argument.
     */
    private final Provider<ReporterInfoContract.ReporterInfoModel> presenterProvider;
    private final Provider<ReporterInfoContract.ReporterInfoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> dataManagerProvider;

    public UserInteractionPresenterFactory(Provider<ReporterInfoContract.ReporterInfoModel> presenterProvider, Provider<ReporterInfoContract.ReporterInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Stores the providers and reads none of them.
     */
    public static UserInteractionPresenterFactory create(Provider<ReporterInfoContract.ReporterInfoModel> presenterProvider, Provider<ReporterInfoContract.ReporterInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        return new UserInteractionPresenterFactory(presenterProvider, viewProvider, errorHandlerProvider, applicationProvider, dataManagerProvider);
    }

    @Override
    public ReporterPresenter3 get() {
        // Nothing is cached here: each call builds a separate ReporterPresenter3 from fresh reads
        // of the five providers.
        return new ReporterPresenter3(presenterProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), dataManagerProvider.get());
    }
}
