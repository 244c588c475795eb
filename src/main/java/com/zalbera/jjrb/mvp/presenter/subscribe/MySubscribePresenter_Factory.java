/*
 * Supplies MySubscribePresenter instances to Dagger, holding a Provider for each of its five
 * constructor arguments. Building the factory, through the constructor or create, resolves
 * nothing. get() is the only place where the providers are queried and a presenter is constructed.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.subscribe.MySubscribeContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MySubscribePresenter_Factory implements Factory<MySubscribePresenter> {
  private final Provider<MySubscribeContract.Model> modelProvider;

  private final Provider<MySubscribeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MySubscribePresenter_Factory(Provider<MySubscribeContract.Model> modelProvider,
      Provider<MySubscribeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MySubscribePresenter get() {
    // Each call resolves the model, view, error handler, application and app manager providers in
    // that order and passes them to a new presenter. Repeated calls therefore yield separate
    // instances unless the providers or the caller arrange otherwise.
    return new MySubscribePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static MySubscribePresenter_Factory create(
      Provider<MySubscribeContract.Model> modelProvider,
      Provider<MySubscribeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Static twin of the constructor. It takes the same providers in the same order and only wraps
    // them.
    return new MySubscribePresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
