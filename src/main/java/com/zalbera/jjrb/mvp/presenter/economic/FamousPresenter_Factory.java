/*
 * Supplies FamousPresenter instances through Dagger's Factory interface. It holds one Provider per
 * constructor argument and, on each get, pulls a value from every provider and passes the values
 * in constructor order.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import economic.contract.FamousListContract;

public final class FamousPresenter_Factory implements Factory<FamousPresenter> {
  private final Provider<FamousListContract.Model> modelProvider;

  private final Provider<FamousListContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without resolving them; values are fetched only inside get.
   */
  public FamousPresenter_Factory(
      Provider<FamousListContract.Model> modelProvider,
      Provider<FamousListContract.View2> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Builds a new FamousPresenter on each call, reading the five providers at that moment.
   */
  @Override
  public FamousPresenter get() {
    return new FamousPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, passing the providers through unchanged and in the same
   * order.
   */
  public static FamousPresenter_Factory create(
      Provider<FamousListContract.Model> modelProvider,
      Provider<FamousListContract.View2> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new FamousPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
