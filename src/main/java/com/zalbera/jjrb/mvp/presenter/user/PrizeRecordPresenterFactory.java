/*
 * Builds PrizeOrderPresenter objects from PrizeContract providers; the PrizeRecordPresenter in
 * this package is built by PrizeRecordPresenterFactory2 instead. The providers are stored as
 * given, and each get() reads all five and returns a new presenter.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import app.contract.PrizeContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PrizeRecordPresenterFactory implements Factory<PrizeOrderPresenter> {
    /**
     * PrizeModel provider, used as the first constructor argument.
     */
    private final Provider<PrizeContract.PrizeModel> presenterProvider;
    /**
     * PrizeView provider, used as the second argument.
     */
    private final Provider<PrizeContract.PrizeView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public PrizeRecordPresenterFactory(Provider<PrizeContract.PrizeModel> presenterProvider,
                                       Provider<PrizeContract.PrizeView> modelProvider,
                                       Provider<RxErrorHandler> errorHandlerProvider,
                                       Provider<Application> applicationProvider,
                                       Provider<AppManager> appManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static PrizeRecordPresenterFactory create(Provider<PrizeContract.PrizeModel> presenterProvider,
                                                     Provider<PrizeContract.PrizeView> modelProvider,
                                                     Provider<RxErrorHandler> errorHandlerProvider,
                                                     Provider<Application> applicationProvider,
                                                     Provider<AppManager> appManagerProvider) {
        // Same as calling the constructor.
        return new PrizeRecordPresenterFactory(presenterProvider, modelProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public PrizeOrderPresenter get() {
        // Reads each provider on every call and caches nothing in this factory, so every call
        // returns a new PrizeOrderPresenter.
        return new PrizeOrderPresenter(presenterProvider.get(), modelProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

}
