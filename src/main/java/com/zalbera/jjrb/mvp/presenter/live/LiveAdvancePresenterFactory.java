/*
 * Dagger-style factory that builds a LiveAdvancePresenter from five providers. The constructor and
 * the static create method only store the providers. get() asks each provider for one value, in
 * the order the presenter constructor takes them, and returns a new presenter on every call. The
 * factory itself never keeps a presenter instance.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import live.mvp.LiveTaskContract;

public final class LiveAdvancePresenterFactory implements Factory<LiveAdvancePresenter> {
  private final Provider<LiveTaskContract.LiveTaskModel> modelProvider;

  private final Provider<LiveTaskContract.LiveTaskView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveAdvancePresenterFactory(Provider<LiveTaskContract.LiveTaskModel> modelProvider,
      Provider<LiveTaskContract.LiveTaskView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call invokes all five providers once, so the model and view are whatever those providers
   * return at that moment.
   */
  @Override
  public LiveAdvancePresenter get() {
    return new LiveAdvancePresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are passed through in the same order.
   */
  public static LiveAdvancePresenterFactory create(Provider<LiveTaskContract.LiveTaskModel> modelProvider,
      Provider<LiveTaskContract.LiveTaskView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
    return new LiveAdvancePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
