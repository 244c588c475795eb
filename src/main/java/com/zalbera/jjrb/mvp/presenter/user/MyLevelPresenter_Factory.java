/*
 * Dagger factory that builds a new MyLevelPresenter on each get() by taking one value from each of
 * five providers, in the constructor's parameter order.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyLevelPresenter_Factory implements Factory<MyLevelPresenter> {
  /**
   * Providers are stored and only queried inside get(), so each presenter receives values resolved
   * at the time it is built.
   */
  private final Provider<MyLevelContract.Model> modelProvider;

  private final Provider<MyLevelContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MyLevelPresenter_Factory(
      Provider<MyLevelContract.Model> modelProvider,
      Provider<MyLevelContract.View> rootViewProvider,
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
   * Each call constructs a separate presenter; two calls give two presenters that share whatever
   * the providers return.
   */
  @Override
  public MyLevelPresenter get() {
    return new MyLevelPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MyLevelPresenter_Factory create(
      Provider<MyLevelContract.Model> modelProvider,
      Provider<MyLevelContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyLevelPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
