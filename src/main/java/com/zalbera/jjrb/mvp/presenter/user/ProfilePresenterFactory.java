/*
 * A Dagger Factory that builds a UserLoginPresenter from five providers: the login model, the
 * login view, the error handler, the Application and the AppManager. The static create method only
 * wraps the constructor. Each get call asks every provider for a value and passes the values in
 * order to the UserLoginPresenter constructor, so each get returns a new presenter. Whether the
 * dependencies behind two presenters are shared depends on how the providers themselves are
 * scoped.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.LoginContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProfilePresenterFactory implements Factory<UserLoginPresenter> {

    private final Provider<LoginContract.LoginModel> modelProvider;

    private final Provider<LoginContract.LoginView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers; no dependency is requested until get is called.
     */
    public ProfilePresenterFactory(Provider<LoginContract.LoginModel> modelProvider,
                                   Provider<LoginContract.LoginView> viewProvider,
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
     * Returns a new factory holding the same five providers, in the same order as the constructor.
     */
    public static ProfilePresenterFactory create(Provider<LoginContract.LoginModel> modelProvider,
                                                 Provider<LoginContract.LoginView> viewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<AppManager> appManagerProvider) {

        return new ProfilePresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                appManagerProvider);
    }

    @Override
    public UserLoginPresenter get() {
        // Provider values are fetched in the order model, view, error handler, application, app
        // manager, and that order must match the parameter order of the UserLoginPresenter
        // constructor.
        return new UserLoginPresenter(
                modelProvider.get(),
                viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }
}
