/*
 * Supplies MoreSubscribePresenter instances to Dagger by keeping one Provider per constructor
 * argument. The static create method and the public constructor build the same factory and only
 * store the providers. Model, view, handler, application and app manager are resolved together
 * only in get(), at the moment a presenter is requested.
 */
package com.zalbera.jjrb.mvp.presenter.subscribe;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.subscribe.MoreSubscribeContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MoreSubscribePresenter_Factory implements Factory<MoreSubscribePresenter> {
  private final Provider<MoreSubscribeContract.Model> modelProvider;

  private final Provider<MoreSubscribeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public MoreSubscribePresenter_Factory(Provider<MoreSubscribeContract.Model> modelProvider,
      Provider<MoreSubscribeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MoreSubscribePresenter get() {
    // A new presenter is constructed on every call, with each provider queried once per call in
    // argument order. Caching or scoping of the result is not done here.
    return new MoreSubscribePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static MoreSubscribePresenter_Factory create(
      Provider<MoreSubscribeContract.Model> modelProvider,
      Provider<MoreSubscribeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Equivalent to calling the constructor. It exists as a static entry point taking the same
    // five providers in the same order.
    return new MoreSubscribePresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
