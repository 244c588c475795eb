/*
 * Dagger factory that builds a CancelAccountPresenter from five providers. The constructor or
 * create only stores the providers. Each get() call then pulls one value from every provider and
 * passes them to a new presenter in the constructor's order: model, view, error handler,
 * Application, AppManager.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.CancelAccountContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CancelAccountPresenterFactory implements Factory<CancelAccountPresenter> {
  private final Provider<CancelAccountContract.CancelAccountModel> modelProvider;

  /**
   * Supplies the presenter's view argument, despite the root-view name.
   */
  private final Provider<CancelAccountContract.CancelAccountView> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CancelAccountPresenterFactory(
      Provider<CancelAccountContract.CancelAccountModel> modelProvider,
      Provider<CancelAccountContract.CancelAccountView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Only stores the providers; none is called or checked for null here.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Builds a new presenter on every call and caches nothing here. The providers are read in the
   * same order as the presenter's constructor parameters.
   */
  @Override
  public CancelAccountPresenter get() {
    return new CancelAccountPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same five providers.
   */
  public static CancelAccountPresenterFactory create(
      Provider<CancelAccountContract.CancelAccountModel> modelProvider,
      Provider<CancelAccountContract.CancelAccountView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CancelAccountPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
