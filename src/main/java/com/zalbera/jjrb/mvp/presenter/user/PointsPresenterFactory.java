/*
 * Dagger factory for PointsPresenter. The constructor and create only keep the five providers.
 * get() reads each of them once per call and constructs a new presenter, so nothing is cached
 * here.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import app.contract.PointsTaskContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PointsPresenterFactory implements Factory<PointsPresenter> {
    /**
     * Provides the PointsTaskModel that becomes the presenter's first argument.
     */
    private final Provider<PointsTaskContract.PointsTaskModel> presenterProvider;
    /**
     * Provides the PointsTaskView, passed as the second argument.
     */
    private final Provider<PointsTaskContract.PointsTaskView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public PointsPresenterFactory(Provider<PointsTaskContract.PointsTaskModel> presenterProvider,
                                  Provider<PointsTaskContract.PointsTaskView> modelProvider,
                                  Provider<RxErrorHandler> errorHandlerProvider,
                                  Provider<Application> applicationProvider,
                                  Provider<AppManager> appManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static PointsPresenterFactory create(Provider<PointsTaskContract.PointsTaskModel> presenterProvider,
                                                Provider<PointsTaskContract.PointsTaskView> modelProvider,
                                                Provider<RxErrorHandler> errorHandlerProvider,
                                                Provider<Application> applicationProvider,
                                                Provider<AppManager> appManagerProvider) {
        // Equivalent to calling the constructor directly.
        return new PointsPresenterFactory(presenterProvider, modelProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public PointsPresenter get() {
        // Arguments go in constructor order: model, view, error handler, application, app manager.
        // Each call yields a distinct presenter.
        return new PointsPresenter(presenterProvider.get(), modelProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
