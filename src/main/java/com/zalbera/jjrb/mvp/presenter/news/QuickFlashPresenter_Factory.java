/*
 * Supplies QuickFlashPresenter instances to the dependency graph from five stored providers.
 * create and the constructor only keep the providers, and get builds a new presenter each time.
 * Fragment scoping has to come from how the component wraps this factory.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.news.QuickFlashContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QuickFlashPresenter_Factory implements Factory<QuickFlashPresenter> {
  private final Provider<QuickFlashContract.Model> modelProvider;

  private final Provider<QuickFlashContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public QuickFlashPresenter_Factory(
      Provider<QuickFlashContract.Model> modelProvider,
      Provider<QuickFlashContract.View> rootViewProvider,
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
  public QuickFlashPresenter get() {
    return new QuickFlashPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor, used when the component assembles its providers.
   */
  public static QuickFlashPresenter_Factory create(
      Provider<QuickFlashContract.Model> modelProvider,
      Provider<QuickFlashContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new QuickFlashPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
