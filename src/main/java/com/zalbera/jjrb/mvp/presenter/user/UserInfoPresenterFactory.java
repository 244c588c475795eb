/*
 * A Dagger Factory for UserInfoPresenter. It holds providers for the user info model and view, the
 * error handler, the Application and the AppManager. Each get call asks every provider for a value
 * and constructs a new presenter with them, so each get returns a new presenter. The static create
 * method returns a factory built from the same five providers as the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.UserInfoContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
    private final Provider<UserInfoContract.UserInfoModel> modelProvider;

    private final Provider<UserInfoContract.UserInfoView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Stores the providers only; no dependency is resolved until get is called.
     */
    public UserInfoPresenterFactory(Provider<UserInfoContract.UserInfoModel> modelProvider,
                                    Provider<UserInfoContract.UserInfoView> viewProvider,
                                    Provider<RxErrorHandler> errorHandlerProvider,
                                    Provider<Application> applicationProvider,
                                    Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Returns a new factory holding these providers, the same as calling the constructor.
     */
    public static UserInfoPresenterFactory create(Provider<UserInfoContract.UserInfoModel> modelProvider,
                                                  Provider<UserInfoContract.UserInfoView> viewProvider,
                                                  Provider<RxErrorHandler> errorHandlerProvider,
                                                  Provider<Application> applicationProvider,
                                                  Provider<AppManager> appManagerProvider) {

        return new UserInfoPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    @Override
    public UserInfoPresenter get() {
        // Provider values are passed in the order model, view, error handler, application, app
        // manager, matching the UserInfoPresenter constructor's parameter order.
        return new UserInfoPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }
}
