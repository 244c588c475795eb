/*
 * Dagger Factory that builds a fresh LoginPresenter2 on each get() from five providers, each
 * resolved at that moment. The static create and the constructor take the providers in the order
 * the presenter's constructor takes them.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.dravator.xinhuasdk.integration.AppManager;
import user.mvp.UserInfoContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory2 implements Factory<LoginPresenter2> {
    /**
     * One provider per constructor argument: model, view, error handler, application, app manager.
     */
    private final Provider<UserInfoContract.UserInfoModel> modelProvider;
    private final Provider<UserInfoContract.UserInfoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public LoginPresenterFactory2(Provider<UserInfoContract.UserInfoModel> modelProvider, Provider<UserInfoContract.UserInfoView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                  Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Static entry point that wraps the five providers without calling any of them.
     */
    public static LoginPresenterFactory2 create(Provider<UserInfoContract.UserInfoModel> modelProvider, Provider<UserInfoContract.UserInfoView> viewProvider,
                                                Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                Provider<AppManager> appManagerProvider) {
        return new LoginPresenterFactory2(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    /**
     * Calls every provider on each invocation and caches nothing here, so two calls give two
     * presenters.
     */
    @Override
    public LoginPresenter2 get() {
        return new LoginPresenter2(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }
}
