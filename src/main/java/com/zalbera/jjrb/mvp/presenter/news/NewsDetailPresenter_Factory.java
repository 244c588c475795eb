/*
 * Builds NewsDetailPresenter instances for the dependency graph from six providers, one for each
 * constructor parameter. The static create method and the constructor only store the providers.
 * Each call to get asks every provider for a fresh value and constructs a new presenter. Any
 * sharing within @ActivityScope must therefore come from how the component wraps this factory.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.news.NewsDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewsDetailPresenter_Factory implements Factory<NewsDetailPresenter> {
  private final Provider<NewsDetailContract.Model> modelProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NewsDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public NewsDetailPresenter_Factory(
      Provider<NewsDetailContract.Model> modelProvider,
      Provider<Gson> gsonProvider,
      Provider<NewsDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.gsonProvider = gsonProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public NewsDetailPresenter get() {
    return new NewsDetailPresenter(
        modelProvider.get(),
        gsonProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to the constructor. Generated components call this static entry point when wiring
   * the graph.
   */
  public static NewsDetailPresenter_Factory create(
      Provider<NewsDetailContract.Model> modelProvider,
      Provider<Gson> gsonProvider,
      Provider<NewsDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new NewsDetailPresenter_Factory(
        modelProvider,
        gsonProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
