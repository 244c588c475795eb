/*
 * Dagger factory for BaseSubPresenter. It holds one Provider per constructor argument, and each
 * get() pulls a value from every provider and builds a new presenter from them.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.main.BaseSubContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseSubPresenter_Factory implements Factory<BaseSubPresenter> {
  /**
   * The five providers are stored in constructor order and read only when get() runs, so
   * dependencies are resolved at the time each presenter is built.
   */
  private final Provider<BaseSubContract.Model> modelProvider;

  private final Provider<BaseSubContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public BaseSubPresenter_Factory(
      Provider<BaseSubContract.Model> modelProvider,
      Provider<BaseSubContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public BaseSubPresenter get() {
    // Arguments are passed in the presenter constructor's order: model, view, error handler,
    // application, app manager.
    return new BaseSubPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that wraps the five providers in a new factory. It gives the same result as
   * calling the constructor directly.
   */
  public static BaseSubPresenter_Factory create(
      Provider<BaseSubContract.Model> modelProvider,
      Provider<BaseSubContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new BaseSubPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
