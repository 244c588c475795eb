/*
 * Builds SetUserInfoPresenter instances for injection from five providers: model, view,
 * RxErrorHandler, Application and AppManager. The providers are only stored when the factory is
 * made and are not asked for values until get() runs, so every dependency is resolved when a
 * presenter is created. The static create() and the public constructor produce equivalent
 * factories.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.login.SetUserInfoContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SetUserInfoPresenter_Factory implements Factory<SetUserInfoPresenter> {
  /**
   * The provider order in the constructor, create() and get() matches the presenter constructor's
   * parameter order: model, view, handler, application, app manager.
   */
  private final Provider<SetUserInfoContract.Model> modelProvider;

  private final Provider<SetUserInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SetUserInfoPresenter_Factory(
      Provider<SetUserInfoContract.Model> modelProvider,
      Provider<SetUserInfoContract.View> rootViewProvider,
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
  public SetUserInfoPresenter get() {
    // Each call asks every provider once and returns a new presenter; nothing is cached here, so
    // two calls give two separate presenters.
    return new SetUserInfoPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static SetUserInfoPresenter_Factory create(
      Provider<SetUserInfoContract.Model> modelProvider,
      Provider<SetUserInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SetUserInfoPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
