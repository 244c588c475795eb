/*
 * A Dagger factory for PictureDetailPresenter that holds five providers and resolves none of them
 * until get(). get() takes one instance from each provider in the order model, view, error
 * handler, application, app manager. That order must match the presenter constructor, and each
 * call returns a new presenter.
 */
package com.zalbera.jjrb.mvp.presenter.news;

import app.contract2.PictureDetailContract;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PictureDetailPresenterFactory implements Factory<PictureDetailPresenter> {
  private final Provider<PictureDetailContract.PictureDetailModel> modelProvider;

  private final Provider<PictureDetailContract.PictureDetailView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers. A null one is not checked here and fails only when get() calls it.
   */
  public PictureDetailPresenterFactory(
      Provider<PictureDetailContract.PictureDetailModel> modelProvider,
      Provider<PictureDetailContract.PictureDetailView> viewProvider,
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
   * The static equivalent of the constructor. It adds no caching, so every factory it returns
   * behaves the same.
   */
  public static PictureDetailPresenterFactory create(
      Provider<PictureDetailContract.PictureDetailModel> modelProvider,
      Provider<PictureDetailContract.PictureDetailView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new PictureDetailPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  @Override
  public PictureDetailPresenter get() {
    // Each provider is asked again on every call, so shared instances depend on the providers
    // themselves.
    return new PictureDetailPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }
}
