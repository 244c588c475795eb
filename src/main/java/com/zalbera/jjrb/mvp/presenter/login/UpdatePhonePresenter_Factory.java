/*
 * Builds UpdatePhonePresenter instances for injection from five stored providers: model, view,
 * RxErrorHandler, Application and AppManager. No provider is queried until get() runs, so each
 * dependency is resolved at the moment a presenter is created rather than when the factory is
 * built. create() is a static route to the same constructor.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.login.UpdatePhoneContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UpdatePhonePresenter_Factory implements Factory<UpdatePhonePresenter> {
  /**
   * The five providers keep the presenter constructor's parameter order, and get() passes their
   * values in that same order.
   */
  private final Provider<UpdatePhoneContract.Model> modelProvider;

  private final Provider<UpdatePhoneContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public UpdatePhonePresenter_Factory(
      Provider<UpdatePhoneContract.Model> modelProvider,
      Provider<UpdatePhoneContract.View> rootViewProvider,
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
  public UpdatePhonePresenter get() {
    // Each call queries every provider exactly once and builds a fresh presenter; this factory
    // keeps no instance, so repeated calls return different presenters.
    return new UpdatePhonePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static UpdatePhonePresenter_Factory create(
      Provider<UpdatePhoneContract.Model> modelProvider,
      Provider<UpdatePhoneContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new UpdatePhonePresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
