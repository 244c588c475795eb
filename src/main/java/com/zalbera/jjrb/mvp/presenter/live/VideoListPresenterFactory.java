/*
 * Dagger-style factory that builds a VideoListPresenter from providers for the NoahNewsContract
 * model and view, the RxErrorHandler, the Application and the AppManager. The constructor and the
 * static create method only store the providers. get() asks each provider for one value, in the
 * order the presenter constructor declares them, and returns a new VideoListPresenter on every
 * call. Whether one presenter is shared is not decided here, since the factory caches nothing.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import live.mvp.NoahNewsContract;

public final class VideoListPresenterFactory implements Factory<VideoListPresenter> {
    private final Provider<NoahNewsContract.NoahNewsModel> modelProvider;

    private final Provider<NoahNewsContract.NoahNewsView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public VideoListPresenterFactory(Provider<NoahNewsContract.NoahNewsModel> modelProvider,
                                     Provider<NoahNewsContract.NoahNewsView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                     Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Every call invokes all five providers and constructs a separate presenter.
     */
    @Override
    public VideoListPresenter get() {
        return new VideoListPresenter(modelProvider.get(), viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor; the providers are forwarded in the same order without
     * checks.
     */
    public static VideoListPresenterFactory create(Provider<NoahNewsContract.NoahNewsModel> modelProvider,
                                                   Provider<NoahNewsContract.NoahNewsView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                                   Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new VideoListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
