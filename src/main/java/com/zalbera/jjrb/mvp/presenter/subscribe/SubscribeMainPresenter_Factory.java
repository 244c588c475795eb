/*
 * Creates SubscribeMainPresenter objects for injection from five stored providers: model, view,
 * error handler, Application and AppManager. The constructor and the static create method both
 * just store the providers. get() reads one value from each provider and hands them to the
 * presenter's constructor in its parameter order.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeMainContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SubscribeMainPresenter_Factory implements Factory<SubscribeMainPresenter> {
    /**
     * Each provider is assigned once and never replaced. Their order matches the presenter
     * constructor's parameter order.
     */
    private final Provider<SubscribeMainContract.Model> modelProvider;
    private final Provider<SubscribeMainContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public SubscribeMainPresenter_Factory(
            Provider<SubscribeMainContract.Model> modelProvider,
            Provider<SubscribeMainContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    @Override
    public SubscribeMainPresenter get() {
        // No instance is cached here, so each call yields a separate presenter. Any sharing of
        // model, view or handler comes only from what the providers return.
        return new SubscribeMainPresenter(
                modelProvider.get(),
                rootViewProvider.get(),
                handlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    public static SubscribeMainPresenter_Factory create(Provider<SubscribeMainContract.Model> modelProvider,
                                                           Provider<SubscribeMainContract.View> rootViewProvider,
                                                           Provider<RxErrorHandler> handlerProvider,
                                                           Provider<Application> applicationProvider,
                                                           Provider<AppManager> appManagerProvider) {
        // Same result as the public constructor. It gives callers a static entry point that takes
        // the providers in the same order.
        return new SubscribeMainPresenter_Factory(
                modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

}
