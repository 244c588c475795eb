/*
 * Dagger Factory for MainPresenter. It holds providers for a news model, a news view, the error
 * handler, the Application and the AppManager, and passes their values to MainPresenter's
 * constructor in that order on each get().
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.NewsContract;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * One provider per MainPresenter constructor parameter, kept so every get() can ask them again.
   */
  private final Provider<NewsContract.NewsModel> modelProvider;
  private final Provider<NewsContract.NewsView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public MainPresenter_Factory(Provider<NewsContract.NewsModel> modelProvider,
      Provider<NewsContract.NewsView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // A new MainPresenter per call; the argument order has to track MainPresenter's constructor.
    return new MainPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<NewsContract.NewsModel> modelProvider,
      Provider<NewsContract.NewsView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Same as calling the constructor; the static form lets callers build the factory without new.
    return new MainPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
