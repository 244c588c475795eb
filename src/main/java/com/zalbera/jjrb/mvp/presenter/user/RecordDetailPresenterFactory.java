/*
 * Dagger factory for RecordDetailPresenter. It holds one provider per constructor argument and
 * builds a new presenter each time get is called. create and the constructor only store the
 * providers.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import app.contract.RecordDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecordDetailPresenterFactory implements Factory<RecordDetailPresenter> {
    /**
     * Supplies the RecordDetailModel, which is passed as the presenter's model argument.
     */
    private final Provider<RecordDetailContract.RecordDetailModel> presenterProvider;
    private final Provider<RecordDetailContract.RecordDetailView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> dataManagerProvider;

    public RecordDetailPresenterFactory(Provider<RecordDetailContract.RecordDetailModel> presenterProvider, Provider<RecordDetailContract.RecordDetailView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Only wraps the five providers. None of them is read until get is called.
     */
    public static RecordDetailPresenterFactory create(Provider<RecordDetailContract.RecordDetailModel> presenterProvider, Provider<RecordDetailContract.RecordDetailView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> dataManagerProvider) {
        return new RecordDetailPresenterFactory(presenterProvider, viewProvider, errorHandlerProvider, applicationProvider, dataManagerProvider);
    }

    @Override
    public RecordDetailPresenter get() {
        // Each call reads every provider once, in order: model, view, error handler, application
        // and AppManager. No instance is cached, so two calls return two presenters.
        return new RecordDetailPresenter(presenterProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), dataManagerProvider.get());
    }
}
