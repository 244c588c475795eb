/*
 * Builds VideoGridPresenter instances for dependency injection from five providers: the list
 * model, the list view, the error handler, the Application and the AppManager. The constructor and
 * the static create method only store these providers, so nothing is resolved when the factory is
 * built. Each get() call resolves all five providers and passes the results straight into a new
 * presenter. The factory keeps no other state, so whether instances are shared depends only on
 * what the providers return.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import contract.VideoListContract;

/**
 * Dagger-style factory for VideoGridPresenter. It keeps providers, not instances, so no dependency
 * is resolved until get() is called.
 */
public final class VideoGridPresenter_Factory implements Factory<VideoGridPresenter> {
    /**
     * All five provider fields are final and set once by the constructor, so one factory always
     * draws on the same providers.
     */
    private final Provider<VideoListContract.VideoListModel> modelProvider;

    private final Provider<VideoListContract.VideoListView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers and never calls them, so building the factory has no effect on the
     * dependency graph.
     */
    public VideoGridPresenter_Factory(Provider<VideoListContract.VideoListModel> modelProvider,
                                     Provider<VideoListContract.VideoListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                     Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public VideoGridPresenter get() {
        // Each call creates a new presenter, asking every provider once in the constructor's
        // argument order.
        return new VideoGridPresenter(modelProvider.get(), viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Static counterpart of the constructor, with identical arguments in identical order.
     */
    public static VideoGridPresenter_Factory create(Provider<VideoListContract.VideoListModel> modelProvider,
                                                   Provider<VideoListContract.VideoListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                                   Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        // Delegates to the constructor, so a factory built this way behaves the same as one built
        // with new.
        return new VideoGridPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
