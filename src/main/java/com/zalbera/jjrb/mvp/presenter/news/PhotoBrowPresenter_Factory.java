/*
 * Supplies PhotoBrowPresenter instances to the dependency graph. It holds one provider for each of
 * the five constructor parameters, and a new presenter is built on every get call. Activity
 * scoping is left to the component that uses this factory.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.news.PhotoBrowContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhotoBrowPresenter_Factory implements Factory<PhotoBrowPresenter> {
  private final Provider<PhotoBrowContract.Model> modelProvider;

  private final Provider<PhotoBrowContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public PhotoBrowPresenter_Factory(
      Provider<PhotoBrowContract.Model> modelProvider,
      Provider<PhotoBrowContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PhotoBrowPresenter get() {
    return new PhotoBrowPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point for generated components. Same result as calling the constructor with these
   * providers.
   */
  public static PhotoBrowPresenter_Factory create(
      Provider<PhotoBrowContract.Model> modelProvider,
      Provider<PhotoBrowContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new PhotoBrowPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
