/*
 * Dagger factory that builds LivePushPresenter through its injected five-argument constructor. It
 * stores the five providers once. Each get call asks all of them again and returns a new
 * presenter, with no caching in this class. create is a static shortcut to the constructor.
 */
package com.prirovel.push.mvp.presenter;

import android.app.Application;

import app.push.PushContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LivePushPresenter_Factory implements Factory<LivePushPresenter> {
  /**
   * Providers are kept instead of values, so each get pulls whatever the provider hands out at
   * that moment.
   */
  private final Provider<PushContract.PushModel> modelProvider;

  private final Provider<PushContract.PushResultView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LivePushPresenter_Factory(Provider<PushContract.PushModel> modelProvider,
      Provider<PushContract.PushResultView> viewProvider,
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
  public LivePushPresenter get() {
    // Arguments follow the constructor's order: model, view, error handler, application, app
    // manager. All five types differ, so a wrong order fails to compile.
    return new LivePushPresenter(modelProvider.get(), viewProvider.get(),
        errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static LivePushPresenter_Factory create(Provider<PushContract.PushModel> modelProvider,
      Provider<PushContract.PushResultView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Builds only the factory; no presenter exists until get is called.
    return new LivePushPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
