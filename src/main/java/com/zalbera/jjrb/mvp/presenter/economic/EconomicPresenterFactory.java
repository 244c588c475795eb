/*
 * A Dagger factory that produces a FollowPresenter, not an EconomicPresenter, from the
 * FamousMediaContract model and view plus three shared collaborators. The five providers are
 * stored when the factory is built and resolved only inside get(). As a result, each get() call
 * builds a new FollowPresenter.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import economic.contract.FamousMediaContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The type argument sets what get() returns: FollowPresenter, despite the class name.
 */
public final class EconomicPresenterFactory implements Factory<FollowPresenter> {
    /**
     * The model and view providers use the FamousMediaContract types that the FollowPresenter
     * constructor expects.
     */
    private final Provider<FamousMediaContract.Model> modelProvider;
    private final Provider<FamousMediaContract.View2> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;

    public EconomicPresenterFactory(final Provider<FamousMediaContract.Model> modelProvider, final Provider<FamousMediaContract.View2> viewProvider, final Provider<RxErrorHandler> errorHandlerProvider, final Provider<Application> applicationProvider, final Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Exists for generated components; it adds nothing beyond the constructor.
     */
    public static EconomicPresenterFactory create(final Provider<FamousMediaContract.Model> modelProvider, final Provider<FamousMediaContract.View2> viewProvider, final Provider<RxErrorHandler> errorHandlerProvider, final Provider<Application> applicationProvider, final Provider<AppManager> appManagerProvider) {
        return new EconomicPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
    }

    @Override
    public FollowPresenter get() {
        // Each provider is asked for a value once per call, in the order model, view, error
        // handler, application, app manager.
        return new FollowPresenter(this.modelProvider.get(), this.viewProvider.get(), this.errorHandlerProvider.get(), this.applicationProvider.get(), this.appManagerProvider.get());
    }
}
