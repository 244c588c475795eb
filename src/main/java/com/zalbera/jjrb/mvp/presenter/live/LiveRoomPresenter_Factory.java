/*
 * Dagger factory for LiveRoomPresenter: it holds one Provider per constructor argument. On each
 * get() it asks every provider for a value and passes the values in constructor order, so any
 * scoping comes from the providers, not from this class.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import live.mvp.LiveRoomContract;

public final class LiveRoomPresenter_Factory implements Factory<LiveRoomPresenter> {

    private final Provider<LiveRoomContract.LiveRoomModel> modelProvider;
    private final Provider<LiveRoomContract.LiveRoomView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public LiveRoomPresenter_Factory(Provider<LiveRoomContract.LiveRoomModel> modelProvider, Provider<LiveRoomContract.LiveRoomView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
                                     Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {

        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Builds a new presenter on every call and caches nothing.
     */
    @Override
    public LiveRoomPresenter get() {
        return new LiveRoomPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same five providers in the same order.
     */
    public static LiveRoomPresenter_Factory create(Provider<LiveRoomContract.LiveRoomModel> modelProvider, Provider<LiveRoomContract.LiveRoomView> viewProvider,
                                                   Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
                                                   Provider<AppManager> appManagerProvider) {
        return new LiveRoomPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider,
                appManagerProvider);
    }
}
