/*
 * Dagger Factory for UserCenterPresenter. It keeps five providers, and get() builds a new
 * presenter from their current values in constructor order. The static create method is the
 * equivalent entry point to the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.SignInContract;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  /**
   * One provider per constructor parameter, kept so every get() can ask them again.
   */
  private final Provider<SignInContract.SignInModel> modelProvider;
  private final Provider<SignInContract.SignInView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public UserCenterPresenter_Factory(Provider<SignInContract.SignInModel> modelProvider,
                                     Provider<SignInContract.SignInView> rootViewProvider,
                                     Provider<RxErrorHandler> errorHandlerProvider,
                                     Provider<Application> applicationProvider,
                                     Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Every call asks all five providers again and builds a new presenter; the argument order has
    // to track UserCenterPresenter's constructor.
    return new UserCenterPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            appManagerProvider.get());
  }

  public static UserCenterPresenter_Factory create(
          Provider<SignInContract.SignInModel> modelProvider,
          Provider<SignInContract.SignInView> rootViewProvider,
          Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider,
          Provider<AppManager> appManagerProvider) {
    // Same as calling the constructor; the static form lets callers build the factory without new.
    return new UserCenterPresenter_Factory(
            modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
