/*
 * Dagger factory that builds a UserCenterPresenter from five providers. The constructor or create
 * only stores the providers. Each get() call takes one value from every provider and passes them
 * to a new presenter in the order the presenter's constructor declares: integral model, integral
 * view, error handler, Application, AppManager.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.IntegralContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserCenterPresenterFactory implements Factory<UserCenterPresenter> {
  private final Provider<IntegralContract.IntegralModel> modelProvider;

  /**
   * Supplies the presenter's integral view argument.
   */
  private final Provider<IntegralContract.IntegralView> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public UserCenterPresenterFactory(
      Provider<IntegralContract.IntegralModel> modelProvider,
      Provider<IntegralContract.IntegralView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Only stores the providers; none is called or checked for null here.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Builds a new presenter on every call and caches nothing here, so any sharing of one instance
   * has to come from whatever holds this factory.
   */
  @Override
  public UserCenterPresenter get() {
    return new UserCenterPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same five providers.
   */
  public static UserCenterPresenterFactory create(
      Provider<IntegralContract.IntegralModel> modelProvider,
      Provider<IntegralContract.IntegralView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserCenterPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
