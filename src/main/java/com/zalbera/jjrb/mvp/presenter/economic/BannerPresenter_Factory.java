/*
 * Supplies BannerPresenter instances through Dagger's Factory interface. It holds one Provider per
 * constructor argument, and on each get it asks every provider for a value and passes the values
 * in constructor order.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import economic.contract.BannerContract;

public final class BannerPresenter_Factory implements Factory<BannerPresenter> {
  private final Provider<BannerContract.Model> modelProvider;

  private final Provider<BannerContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public BannerPresenter_Factory(
      Provider<BannerContract.Model> modelProvider,
      Provider<BannerContract.View2> rootViewProvider,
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
   * Creates a new BannerPresenter on each call, reading all five providers at that moment.
   */
  @Override
  public BannerPresenter get() {
    return new BannerPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are passed through unchanged and in the
   * same order.
   */
  public static BannerPresenter_Factory create(
      Provider<BannerContract.Model> modelProvider,
      Provider<BannerContract.View2> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new BannerPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
