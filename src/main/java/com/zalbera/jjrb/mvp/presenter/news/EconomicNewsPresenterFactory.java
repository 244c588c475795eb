/*
 * A Dagger factory that builds an EconomicNewsPresenter from six providers. The constructor and
 * create only store the providers, and nothing is resolved until get() is called. get() asks every
 * provider for an instance and passes them in the presenter constructor's order: model, gson,
 * view, error handler, application, app manager. Each get() call constructs a new presenter, so
 * whether dependencies are shared is decided by the providers, not here.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import app.contract2.EconomicNewsContract;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EconomicNewsPresenterFactory implements Factory<EconomicNewsPresenter> {
  private final Provider<EconomicNewsContract.EconomicNewsModel> modelProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EconomicNewsContract.EconomicNewsView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only assigns the fields and calls no provider. A null provider is stored as given and fails
   * only when get() uses it.
   */
  public EconomicNewsPresenterFactory(
      Provider<EconomicNewsContract.EconomicNewsModel> modelProvider,
      Provider<Gson> gsonProvider,
      Provider<EconomicNewsContract.EconomicNewsView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.gsonProvider = gsonProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * A static entry point that does the same as the constructor, with no caching or checks.
   */
  public static EconomicNewsPresenterFactory create(
      Provider<EconomicNewsContract.EconomicNewsModel> modelProvider,
      Provider<Gson> gsonProvider,
      Provider<EconomicNewsContract.EconomicNewsView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new EconomicNewsPresenterFactory(
        modelProvider,
        gsonProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  @Override
  public EconomicNewsPresenter get() {
    // Every provider is called again on each get(), so two presenters share a model or view only
    // if that provider returns the same instance.
    return new EconomicNewsPresenter(
        modelProvider.get(),
        gsonProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
