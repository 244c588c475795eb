/*
 * Dagger factory for CreateReportPresenter, built from five providers. The constructor or create
 * only stores the providers. Each get() call pulls one value from every provider and passes them
 * to a new CreateReportPresenter in the order model, view, error handler, Application, AppManager.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import app.contract.CreateReportContract;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<CreateReportPresenter> {
  private final Provider<CreateReportContract.CreateReportModel> modelProvider;

  /**
   * Supplies the presenter's CreateReportView argument.
   */
  private final Provider<CreateReportContract.CreateReportView> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public UserPresenterFactory(
      Provider<CreateReportContract.CreateReportModel> modelProvider,
      Provider<CreateReportContract.CreateReportView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Only stores the providers; none is called or checked for null here.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Builds a new CreateReportPresenter on every call and caches nothing here. The providers are
   * read in the presenter constructor's parameter order.
   */
  @Override
  public CreateReportPresenter get() {
    return new CreateReportPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same providers.
   */
  public static UserPresenterFactory create(
      Provider<CreateReportContract.CreateReportModel> modelProvider,
      Provider<CreateReportContract.CreateReportView> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
