/*
 * A Dagger factory for SpecialNewsPresenter that stores five providers and resolves them only in
 * get(). Each get() takes an instance from every provider in the presenter constructor's order
 * (model, view, error handler, application, app manager) and returns a new presenter. Any sharing
 * between presenters comes from the providers.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import app.contract2.NewsContract;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SpecialNewsPresenterFactory implements Factory<SpecialNewsPresenter> {
  private final Provider<NewsContract.NewsModel> modelProvider;

  private final Provider<NewsContract.NewsView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Assigns the providers without calling or checking them.
   */
  public SpecialNewsPresenterFactory(
      Provider<NewsContract.NewsModel> modelProvider,
      Provider<NewsContract.NewsView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The static counterpart of the constructor, with no caching.
   */
  public static SpecialNewsPresenterFactory create(
      Provider<NewsContract.NewsModel> modelProvider,
      Provider<NewsContract.NewsView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SpecialNewsPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  @Override
  public SpecialNewsPresenter get() {
    // A new presenter is built on every call, with a fresh get() on each provider.
    return new SpecialNewsPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
