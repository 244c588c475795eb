/*
 * Supplies ChannelPresenter instances through Dagger's Factory interface. It keeps one Provider
 * per constructor argument and, on every get, pulls a value from each provider and passes the
 * values in constructor order.
 */
package com.zalbera.jjrb.mvp.presenter.economic;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import economic.contract.FamousChannelContract;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
  private final Provider<FamousChannelContract.Model> modelProvider;

  private final Provider<FamousChannelContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public ChannelPresenter_Factory(
      Provider<FamousChannelContract.Model> modelProvider,
      Provider<FamousChannelContract.View2> rootViewProvider,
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
   * Returns a new ChannelPresenter on each call, built from whatever the five providers return at
   * that moment.
   */
  @Override
  public ChannelPresenter get() {
    return new ChannelPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static form of the constructor; the providers are passed in unchanged and in the same order.
   */
  public static ChannelPresenter_Factory create(
      Provider<FamousChannelContract.Model> modelProvider,
      Provider<FamousChannelContract.View2> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new ChannelPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
