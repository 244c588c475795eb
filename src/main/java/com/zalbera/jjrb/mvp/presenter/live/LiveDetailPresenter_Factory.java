/*
 * Builds LiveDetailPresenter instances for dependency injection. It holds five providers, one for
 * each presenter constructor argument: the LiveHomeListContract model and view, an RxErrorHandler,
 * the Application and the AppManager. Nothing is resolved when the factory is made; each get asks
 * every provider for a value and passes the results to a new presenter. The static create method
 * is a shorthand for the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import live.mvp.LiveHomeListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LiveDetailPresenter_Factory implements Factory<LiveDetailPresenter> {
  private final Provider<LiveHomeListContract.LiveHomeListModel> modelProvider;
  private final Provider<LiveHomeListContract.LiveHomeListView> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Only keeps the providers, so a missing dependency shows up in get, not here.
   */
  public LiveDetailPresenter_Factory(
      Provider<LiveHomeListContract.LiveHomeListModel> modelProvider,
      Provider<LiveHomeListContract.LiveHomeListView> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Argument order must match the LiveDetailPresenter constructor: model, view, error handler,
   * application, app manager; each call returns a new presenter.
   */
  @Override
  public LiveDetailPresenter get() {
    return new LiveDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor.
   */
  public static LiveDetailPresenter_Factory create(
      Provider<LiveHomeListContract.LiveHomeListModel> modelProvider,
      Provider<LiveHomeListContract.LiveHomeListView> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
