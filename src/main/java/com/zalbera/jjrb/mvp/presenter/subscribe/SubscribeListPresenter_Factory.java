/*
 * Supplies SubscribeListPresenter instances through a Factory built from five providers: a model,
 * a view, an RxErrorHandler, the Application and an AppManager. The providers are stored at
 * construction and only read afterwards. Each get() takes one value from every provider and passes
 * them, in that order, to the presenter's constructor.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SubscribeListPresenter_Factory implements Factory<SubscribeListPresenter> {
    /**
     * Five final providers, kept in the same order as the constructor arguments; none is checked
     * for null here, so a null provider fails only when get() runs.
     */
    private final Provider<SubscribeListContract.Model> modelProvider;
    private final Provider<SubscribeListContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public SubscribeListPresenter_Factory(
            Provider<SubscribeListContract.Model> modelProvider,
            Provider<SubscribeListContract.View> rootViewProvider,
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
    public SubscribeListPresenter get() {
        // Builds a new presenter on every call, since this class keeps no instance. Whether the
        // values passed in are shared depends on the providers themselves.
        return new SubscribeListPresenter(
                modelProvider.get(),
                rootViewProvider.get(),
                handlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    public static SubscribeListPresenter_Factory create(Provider<SubscribeListContract.Model> modelProvider,
                                                           Provider<SubscribeListContract.View> rootViewProvider,
                                                           Provider<RxErrorHandler> handlerProvider,
                                                           Provider<Application> applicationProvider,
                                                           Provider<AppManager> appManagerProvider) {
        // Static shortcut that does the same as calling the constructor with the same five
        // providers in the same order.
        return new SubscribeListPresenter_Factory(
                modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
    }

}
