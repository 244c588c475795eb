/*
 * Dagger factory whose get() builds a VideoPresenter from five providers: the video model, the
 * video view, an RxErrorHandler, the Application and the AppManager. create only packages the
 * providers. Each get() resolves all five and constructs a new VideoPresenter, so nothing is
 * cached between calls.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import contract.VideoContract;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReportDetailPresenterFactory implements Factory<VideoPresenter> {

    /**
     * Only providers are stored, so each dependency is looked up when get() runs, not when the
     * factory is built.
     */
    private final Provider<VideoContract.VideoModel> modelProvider;
    private final Provider<VideoContract.VideoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> repositoryManagerProvider;

    public ReportDetailPresenterFactory(Provider<VideoContract.VideoModel> modelProvider,
            Provider<VideoContract.VideoView> viewProvider,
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
    public static ReportDetailPresenterFactory create(
            Provider<VideoContract.VideoModel> modelProvider,
            Provider<VideoContract.VideoView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<AppManager> repositoryManagerProvider) {
        return new ReportDetailPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                repositoryManagerProvider);
    }

    @Override
    public VideoPresenter get() {
        // The resolved values go to the VideoPresenter constructor in the order model, view, error
        // handler, application, app manager. A change to that constructor must be matched here and
        // in create.
        return new VideoPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                repositoryManagerProvider.get());
    }
}
