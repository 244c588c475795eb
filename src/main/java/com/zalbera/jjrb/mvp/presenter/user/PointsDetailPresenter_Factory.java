/*
 * Dagger factory for PointsDetailPresenter. It keeps one Provider for each constructor argument
 * and, on every get(), pulls a fresh value from each and builds a new presenter. The static create
 * method only wraps the constructor, so callers can build the factory from the five providers.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.PointsDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds no instance cache; any reuse of the presenter has to come from whoever calls get().
 */
public final class PointsDetailPresenter_Factory implements Factory<PointsDetailPresenter> {
    /**
     * One provider per constructor parameter, kept in the same order the presenter constructor
     * expects.
     */
    private final Provider<PointsDetailContract.Model> modelProvider;

    private final Provider<PointsDetailContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public PointsDetailPresenter_Factory(Provider<PointsDetailContract.Model> modelProvider,
                                         Provider<PointsDetailContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
                                         Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public PointsDetailPresenter get() {
        return new PointsDetailPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider
                .get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static entry point that only forwards the five providers to the constructor.
     */
    public static PointsDetailPresenter_Factory create(Provider<PointsDetailContract.Model> modelProvider,
                                                       Provider<PointsDetailContract.View> rootViewProvider,
                                                       Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
                                                       Provider<AppManager> appManagerProvider) {
        return new PointsDetailPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }
}
