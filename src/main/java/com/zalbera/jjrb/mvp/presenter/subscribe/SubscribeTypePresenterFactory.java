/*
 * Dagger factory for SubscribeTypePresenter. It holds one provider for each of the five
 * constructor arguments and queries them only in get(), which returns a new presenter on every
 * call. The static create method simply wraps the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.SubscribeTypeContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 分类
 */
public final class SubscribeTypePresenterFactory implements Factory<SubscribeTypePresenter> {
  /**
   * Fields keep providers so that values are resolved at get() time rather than at construction.
   */
  private final Provider<SubscribeTypeContract.SubscribeTypeModel> modelProvider;

  private final Provider<SubscribeTypeContract.SubscribeTypeView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SubscribeTypePresenterFactory(
      Provider<SubscribeTypeContract.SubscribeTypeModel> modelProvider,
      Provider<SubscribeTypeContract.SubscribeTypeView> viewProvider,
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
  public SubscribeTypePresenter get() {
    // Calls each provider once and passes the values in constructor order: model, view, error
    // handler, application, manager.
    return new SubscribeTypePresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Builds the factory without calling any provider.
   */
  public static SubscribeTypePresenterFactory create(
      Provider<SubscribeTypeContract.SubscribeTypeModel> modelProvider,
      Provider<SubscribeTypeContract.SubscribeTypeView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SubscribeTypePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
