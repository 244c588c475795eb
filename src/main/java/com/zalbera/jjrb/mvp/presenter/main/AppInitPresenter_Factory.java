/*
 * Dagger Factory that builds an AppInitPresenter from five providers. Each provider supplies one
 * constructor argument, and the factory calls the presenter's constructor with them in parameter
 * order.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.JumpContract;

public final class AppInitPresenter_Factory  implements Factory<AppInitPresenter> {
  /**
   * One provider per constructor parameter, kept so every get() can ask them again.
   */
  private final Provider<JumpContract.JumpModel> modelProvider;
  private final Provider<JumpContract.JumpView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public AppInitPresenter_Factory(Provider<JumpContract.JumpModel> modelProvider,
      Provider<JumpContract.JumpView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AppInitPresenter get() {
    // Each call asks every provider anew and builds a new presenter; the argument order has to
    // match AppInitPresenter's constructor, since a reordering would misplace the arguments.
    return new AppInitPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static AppInitPresenter_Factory create(
      Provider<JumpContract.JumpModel> modelProvider,
      Provider<JumpContract.JumpView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Same as calling the constructor; the static form lets callers build the factory without new.
    return new AppInitPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
