/*
 * Dagger factory for LiveReportPresenter, keeping providers for the report list model and view, an
 * RxErrorHandler, the Application and the AppManager. The static create method only bundles the
 * five providers into a new factory. Each get() call resolves every provider at that moment and
 * constructs a new presenter, so instances are never cached here.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveReportListContract;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveReportPresenterFactory implements Factory<LiveReportPresenter> {

    /**
     * The providers are kept unresolved, so each get() sees whatever values they supply at that
     * time.
     */
    private final Provider<LiveReportListContract.LiveReportListModel> modelProvider;
    private final Provider<LiveReportListContract.LiveReportListView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> repositoryManagerProvider;

    public LiveReportPresenterFactory(Provider<LiveReportListContract.LiveReportListModel> modelProvider,
            Provider<LiveReportListContract.LiveReportListView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<AppManager> repositoryManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    /**
     * Creates a new instance of this factory given the arguments passed to the injection constructor.
     */
    public static LiveReportPresenterFactory create(
            Provider<LiveReportListContract.LiveReportListModel> modelProvider,
            Provider<LiveReportListContract.LiveReportListView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<AppManager> repositoryManagerProvider) {
        return new LiveReportPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                repositoryManagerProvider);
    }

    @Override
    public LiveReportPresenter get() {
        // Values are passed in the order of the presenter constructor: model, view, error handler,
        // application, app manager. Any change to that signature has to be copied here and in
        // create.
        return new LiveReportPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                repositoryManagerProvider.get());
    }
}
