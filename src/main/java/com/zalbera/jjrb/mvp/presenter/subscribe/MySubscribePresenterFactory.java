/*
 * Dagger factory that builds a MySubscribePresenter from five providers, one for each constructor
 * argument. The providers are stored at construction and are only asked for values inside get().
 * Each get() call therefore resolves the model, view, error handler, application and manager at
 * that moment and returns a newly built presenter.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import app.subscribe.MySubscribeContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 我的订阅
 */
public final class MySubscribePresenterFactory implements Factory<MySubscribePresenter> {
  /**
   * Fields hold providers rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<MySubscribeContract.MySubscribeModel> modelProvider;

  private final Provider<MySubscribeContract.MySubscribeView2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MySubscribePresenterFactory(
      Provider<MySubscribeContract.MySubscribeModel> modelProvider,
      Provider<MySubscribeContract.MySubscribeView2> viewProvider,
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
  public MySubscribePresenter get() {
    // Each provider is called once per get(), and the results are passed in the constructor's
    // order: model, view, error handler, application, manager.
    return new MySubscribePresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; no provider is called here.
   */
  public static MySubscribePresenterFactory create(
      Provider<MySubscribeContract.MySubscribeModel> modelProvider,
      Provider<MySubscribeContract.MySubscribeView2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new MySubscribePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
