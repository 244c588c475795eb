/*
 * Dagger factory for SubscribeDetailPresenter. It keeps one provider for each of the presenter's
 * five constructor arguments and defers every lookup to get(). Each get() pulls a value from every
 * provider and constructs a new presenter; the static create method is a shorthand for the
 * constructor.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.SubscribeDetailContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 订阅详情
 */
public final class SubscribeDetailPresenterFactory implements Factory<SubscribeDetailPresenter> {
  /**
   * Stored as providers so the model, view and other values are looked up only when a presenter is
   * built.
   */
  private final Provider<SubscribeDetailContract.SubscribeDetailModel> modelProvider;

  private final Provider<SubscribeDetailContract.SubscribeDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SubscribeDetailPresenterFactory(
      Provider<SubscribeDetailContract.SubscribeDetailModel> modelProvider,
      Provider<SubscribeDetailContract.SubscribeDetailView> viewProvider,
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
  public SubscribeDetailPresenter get() {
    // Provider values are fetched in constructor order: model, view, error handler, application,
    // manager. Each provider is asked once per call.
    return new SubscribeDetailPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Only builds the factory; it does not touch any provider.
   */
  public static SubscribeDetailPresenterFactory create(
      Provider<SubscribeDetailContract.SubscribeDetailModel> modelProvider,
      Provider<SubscribeDetailContract.SubscribeDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SubscribeDetailPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
