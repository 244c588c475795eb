/*
 * Supplies CommentPresenter instances to Dagger from providers of a CommentListContract model and
 * view, the error handler, the application and the app manager. Each get() reads every provider
 * once and builds a new presenter; nothing is cached between calls.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.CommentListContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PushListPresenterFactory implements Factory<CommentPresenter> {
    /**
     * Providers are held rather than their values, so each get() may receive fresh objects from
     * them.
     */
    private final Provider<CommentListContract.CommentListModel> modelProvider;

    private final Provider<CommentListContract.CommentListView> rootViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PushListPresenterFactory(Provider<CommentListContract.CommentListModel> modelProvider, Provider<CommentListContract.CommentListView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public CommentPresenter get() {
        return new CommentPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static factory equivalent to calling the constructor with the same five providers.
     */
    public static PushListPresenterFactory create(Provider<CommentListContract.CommentListModel> modelProvider, Provider<CommentListContract.CommentListView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new PushListPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
