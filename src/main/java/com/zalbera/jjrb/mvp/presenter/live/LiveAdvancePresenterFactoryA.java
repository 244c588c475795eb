/*
 * Dagger-style factory that produces a LiveDetailPresenter, not a LiveAdvancePresenter. Its model
 * and view come from LiveHomeListContract providers, and the error handler, Application and
 * AppManager come from the same kinds of providers the other presenter factories use. get() pulls
 * one value from each provider, in the order the LiveDetailPresenter constructor takes them, and
 * returns a new presenter on each call. create is a static wrapper around the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import live.mvp.LiveHomeListContract;

/**
 * The generic type and the return type of get() are LiveDetailPresenter, so that class's
 * constructor must accept these five types in this order.
 */
public final class LiveAdvancePresenterFactoryA implements Factory<LiveDetailPresenter> {
    private final Provider<LiveHomeListContract.LiveHomeListModel> modelProvider;

    private final Provider<LiveHomeListContract.LiveHomeListView> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AppManager> appManagerProvider;

    public LiveAdvancePresenterFactoryA(Provider<LiveHomeListContract.LiveHomeListModel> modelProvider,
                                        Provider<LiveHomeListContract.LiveHomeListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                        Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * A new presenter is built per call; the factory keeps no reference to it.
     */
    @Override
    public LiveDetailPresenter get() {
        return new LiveDetailPresenter(modelProvider.get(), viewProvider.get(),
                errorHandlerProvider.get(),
                applicationProvider.get(),
                appManagerProvider.get());
    }

    /**
     * Same as calling the constructor; the arguments are forwarded without checks, so a null
     * provider only fails later when get() dereferences it.
     */
    public static LiveAdvancePresenterFactoryA create(Provider<LiveHomeListContract.LiveHomeListModel> modelProvider,
                                                      Provider<LiveHomeListContract.LiveHomeListView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                                      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
        return new LiveAdvancePresenterFactoryA(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }
}
