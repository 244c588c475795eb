/*
 * Dagger factory that builds a NotificationPresenter from five providers. create and the
 * constructor only store the providers. Each get() asks every provider for a value, in constructor
 * order, and returns a fresh presenter, so any single-instance behaviour has to come from whatever
 * wraps this factory.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import app.contract.NotificationContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
    /**
     * Holds the NotificationModel provider; its value becomes the presenter's first constructor
     * argument.
     */
    private final Provider<NotificationContract.NotificationModel> presenterProvider;
    /**
     * Holds the NotificationView provider; its value becomes the second argument.
     */
    private final Provider<NotificationContract.NotificationView> modelProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public NotificationPresenterFactory(Provider<NotificationContract.NotificationModel> presenterProvider,
                                        Provider<NotificationContract.NotificationView> modelProvider,
                                        Provider<RxErrorHandler> errorHandlerProvider,
                                        Provider<Application> applicationProvider,
                                        Provider<AppManager> appManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.modelProvider = modelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static NotificationPresenterFactory create(Provider<NotificationContract.NotificationModel> presenterProvider,
                                                      Provider<NotificationContract.NotificationView> modelProvider,
                                                      Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider,
                                                      Provider<AppManager> appManagerProvider) {
        // Static entry point taking the same arguments; it adds nothing beyond the constructor.
        return new NotificationPresenterFactory(presenterProvider, modelProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public NotificationPresenter get() {
        // Calls get() on all five providers on each call, and nothing is cached here, so two calls
        // give two separate presenters.
        return new NotificationPresenter(presenterProvider.get(), modelProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
