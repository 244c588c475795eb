/*
 * Dagger factory for PushRecordPresenter. It keeps one provider for each of the five constructor
 * arguments. Every get call reads all five providers and builds a new presenter, with no caching
 * here. The static create method only wraps the constructor.
 */
package com.prirovel.push.mvp.presenter;

import android.app.Application;

import app.push.PushRecordContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PushRecordPresenter_Factory implements Factory<PushRecordPresenter> {
  /**
   * The providers are stored instead of their values, so each get pulls current instances from
   * them.
   */
  private final Provider<PushRecordContract.PushRecordModel> modelProvider;

  private final Provider<PushRecordContract.PushRecordView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public PushRecordPresenter_Factory(
      Provider<PushRecordContract.PushRecordModel> modelProvider,
      Provider<PushRecordContract.PushRecordView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PushRecordPresenter get() {
    // Argument order matches the injected constructor: model, view, error handler, application,
    // app manager. Their types all differ, so a mix-up fails to compile.
    return new PushRecordPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static PushRecordPresenter_Factory create(
          Provider<PushRecordContract.PushRecordModel> modelProvider,
          Provider<PushRecordContract.PushRecordView> viewProvider,
          Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider,
          Provider<AppManager> appManagerProvider) {
    // Creates only the factory; presenters appear on get.
    return new PushRecordPresenter_Factory(
            modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
