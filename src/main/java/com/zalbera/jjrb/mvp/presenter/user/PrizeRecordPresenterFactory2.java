/*
 * Dagger factory for PrizeRecordPresenter, wired from RecordListContract providers. It keeps the
 * five providers and, on each get(), reads them in constructor order to build a new presenter.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import app.contract.RecordListContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PrizeRecordPresenterFactory2 implements Factory<PrizeRecordPresenter> {
    /**
     * Provides the RecordListModel that the presenter's loadPrizeRecords calls.
     */
    private final Provider<RecordListContract.RecordListModel> presenterProvider;
    /**
     * Provides the RecordListView that receives the record list or messages.
     */
    private final Provider<RecordListContract.RecordListView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public PrizeRecordPresenterFactory2(Provider<RecordListContract.RecordListModel> presenterProvider,
                                        Provider<RecordListContract.RecordListView> modelProvider,
                                        Provider<RxErrorHandler> errorHandlerProvider,
                                        Provider<Application> applicationProvider,
                                        Provider<AppManager> appManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static PrizeRecordPresenterFactory2 create(Provider<RecordListContract.RecordListModel> presenterProvider,
                                                      Provider<RecordListContract.RecordListView> modelProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider,
                                                      Provider<AppManager> appManagerProvider) {
        // Shortcut for the constructor.
        return new PrizeRecordPresenterFactory2(presenterProvider, modelProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public PrizeRecordPresenter get() {
        // Order matters: the constructor takes model, view, error handler, application and app
        // manager, matching the fields above. Nothing is cached, so each call gives a separate
        // presenter.
        return new PrizeRecordPresenter(presenterProvider.get(), modelProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

}
