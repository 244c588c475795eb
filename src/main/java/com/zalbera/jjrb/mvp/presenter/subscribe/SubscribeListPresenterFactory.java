/*
 * Dagger factory for SubscribeListPresenter. It stores providers for the model, view, error
 * handler, application and manager, and resolves them only when get() is called. Every get()
 * returns a new presenter built from freshly requested provider values, and create is a static
 * wrapper around the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.SubscribeListContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 订阅列表
 */
public final class SubscribeListPresenterFactory implements Factory<SubscribeListPresenter> {
  /**
   * Providers, not values, are kept here, so lookups are deferred until get().
   */
  private final Provider<SubscribeListContract.SubscribeListModel> modelProvider;

  private final Provider<SubscribeListContract.SubscribeListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SubscribeListPresenterFactory(
      Provider<SubscribeListContract.SubscribeListModel> modelProvider,
      Provider<SubscribeListContract.SubscribeListView> viewProvider,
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
  public SubscribeListPresenter get() {
    // Each provider's get() runs once per call, and the values are passed in constructor order:
    // model, view, error handler, application, manager.
    return new SubscribeListPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Only constructs the factory; no provider is queried here.
   */
  public static SubscribeListPresenterFactory create(
      Provider<SubscribeListContract.SubscribeListModel> modelProvider,
      Provider<SubscribeListContract.SubscribeListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SubscribeListPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
