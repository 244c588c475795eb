/*
 * Dagger factory for StartPushPresenter. It holds five providers matching the injected
 * constructor. Each get call reads every provider and returns a new presenter, with no caching
 * here. create is a static shortcut that only builds the factory.
 */
package com.prirovel.push.mvp.presenter;

import android.app.Application;

import app.push.StartPushContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class StartPushPresenter_Factory implements Factory<StartPushPresenter> {
  /**
   * Keeping providers instead of values means each get pulls current instances.
   */
  private final Provider<StartPushContract.StartPushModel> modelProvider;

  private final Provider<StartPushContract.StartPushView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public StartPushPresenter_Factory(
      Provider<StartPushContract.StartPushModel> modelProvider,
      Provider<StartPushContract.StartPushView> viewProvider,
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
  public StartPushPresenter get() {
    // Arguments keep the constructor's order: model, view, error handler, application, app
    // manager. The types all differ, so a swap will not compile.
    return new StartPushPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  public static StartPushPresenter_Factory create(
      Provider<StartPushContract.StartPushModel> modelProvider,
      Provider<StartPushContract.StartPushView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Builds only the factory; no presenter exists until get runs.
    return new StartPushPresenter_Factory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
