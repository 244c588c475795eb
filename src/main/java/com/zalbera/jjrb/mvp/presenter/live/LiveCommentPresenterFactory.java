/*
 * Dagger factory that builds a LiveCommentPresenter from five providers: the comment model, the
 * comment view, an RxErrorHandler, the Application and the AppManager. create only wraps the
 * providers. Each get() asks every provider for a value and constructs a new presenter, so the
 * factory keeps no presenter of its own; any reuse across calls must come from whatever wraps it.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import live.mvp.LiveCommentContract;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveCommentPresenterFactory implements Factory<LiveCommentPresenter> {

    /**
     * The providers are held rather than their values, so each dependency is resolved only when
     * get() runs.
     */
    private final Provider<LiveCommentContract.CommentModel> modelProvider;
    private final Provider<LiveCommentContract.CommentView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> repositoryManagerProvider;

    public LiveCommentPresenterFactory(Provider<LiveCommentContract.CommentModel> modelProvider,
            Provider<LiveCommentContract.CommentView> viewProvider,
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
    public static LiveCommentPresenterFactory create(
            Provider<LiveCommentContract.CommentModel> modelProvider,
            Provider<LiveCommentContract.CommentView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
            Provider<AppManager> repositoryManagerProvider) {
        return new LiveCommentPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                repositoryManagerProvider);
    }

    @Override
    public LiveCommentPresenter get() {
        // Arguments follow the presenter constructor's order: model, view, error handler,
        // application, app manager. Reordering them here needs the same change in that
        // constructor.
        return new LiveCommentPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                repositoryManagerProvider.get());
    }
}
