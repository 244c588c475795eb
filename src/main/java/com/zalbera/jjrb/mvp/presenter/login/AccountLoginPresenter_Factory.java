/*
 * Dagger factory that builds an AccountLoginPresenter from five providers, one per constructor
 * argument. create() and the constructor only store the providers, and every get() call asks each
 * of them for a value and constructs a new presenter.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountLoginPresenter_Factory implements Factory<AccountLoginPresenter> {
  private final Provider<AccountLoginContract.Model> modelProvider;

  private final Provider<AccountLoginContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public AccountLoginPresenter_Factory(
      Provider<AccountLoginContract.Model> modelProvider,
      Provider<AccountLoginContract.View> rootViewProvider,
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
   * No caching happens here: two get() calls give two presenters, so single-instance behaviour for
   * the activity scope has to come from whatever wraps this factory. Providers are read in
   * constructor order: model, view, error handler, application, app manager.
   */
  @Override
  public AccountLoginPresenter get() {
    return new AccountLoginPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static AccountLoginPresenter_Factory create(
      Provider<AccountLoginContract.Model> modelProvider,
      Provider<AccountLoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new AccountLoginPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
