/*
 * Supplies ReporterPresenter2 instances to Dagger from providers of a SystemNoticeContract model
 * and view, the error handler, the application and the app manager. Each get() reads every
 * provider once and passes the values in constructor order to a new presenter; nothing is cached
 * between calls.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.SystemNoticeContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReporterPresenterFactory2 implements Factory<ReporterPresenter2> {
    /**
     * Providers, not values, are kept, so each lookup happens at get() time.
     */
    private final Provider<SystemNoticeContract.SystemNoticeModel> modelProvider;

    private final Provider<SystemNoticeContract.SystemNoticeView> rootViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public ReporterPresenterFactory2(Provider<SystemNoticeContract.SystemNoticeModel> modelProvider, Provider<SystemNoticeContract.SystemNoticeView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public ReporterPresenter2 get() {
        // The argument order mirrors the constructor: model, view, handler, application, app
        // manager.
        return new ReporterPresenter2(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static shortcut equivalent to the constructor, adding no checks.
     */
    public static ReporterPresenterFactory2 create(Provider<SystemNoticeContract.SystemNoticeModel> modelProvider, Provider<SystemNoticeContract.SystemNoticeView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new ReporterPresenterFactory2(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
