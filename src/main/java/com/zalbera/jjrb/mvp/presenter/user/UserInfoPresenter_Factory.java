/*
 * Builds UserInfoPresenter objects for a Dagger graph from five stored providers: the user-info
 * model and view, an RxErrorHandler, the Application and the AppManager. The providers are kept as
 * given and are not asked for values until get runs, so each call to get pulls fresh dependencies
 * from them.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.UserInfoContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenter_Factory  implements Factory<UserInfoPresenter> {
    /**
     * Holds providers rather than resolved values, so each dependency is looked up lazily, once
     * per get call.
     */
    private final Provider<UserInfoContract.Model> modelProvider;
    private final Provider<UserInfoContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public UserInfoPresenter_Factory(Provider<UserInfoContract.Model> modelProvider, Provider<UserInfoContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public UserInfoPresenter get() {
        // Each call builds a new presenter and asks every provider once, in the order the
        // UserInfoPresenter constructor takes them; if any provider throws, no presenter is built.
        return new UserInfoPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static entry point that does nothing beyond calling the constructor with the same five
     * providers.
     */
    public static UserInfoPresenter_Factory create(Provider<UserInfoContract.Model> modelProvider, Provider<UserInfoContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new UserInfoPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

}
