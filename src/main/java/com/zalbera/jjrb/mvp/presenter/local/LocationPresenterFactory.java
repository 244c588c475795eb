/*
 * Builds LocationPresenter instances for Dagger from five providers, one for each constructor
 * argument. The constructor and create only store the providers, and nothing is resolved until get
 * is called. get then asks each provider for a value and passes the values to the presenter
 * constructor in the order model, view, error handler, application and AppManager.
 */
package com.zalbera.jjrb.mvp.presenter.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.LocationContract;

import com.dravator.xinhuasdk.integration.AppManager;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  private final Provider<LocationContract.Model> modelProvider;
  private final Provider<LocationContract.View2> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> integrationProvider;

  public LocationPresenterFactory(Provider<LocationContract.Model> modelProvider,
                            Provider<LocationContract.View2> viewProvider,
                            Provider<RxErrorHandler> errorHandlerProvider,
                            Provider<Application> applicationProvider,
                            Provider<AppManager> integrationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.integrationProvider = integrationProvider;
  }

  /**
   * Static entry point that matches the constructor argument for argument, so callers can build
   * the factory without using new.
   */
  public static LocationPresenterFactory create(Provider<LocationContract.Model> modelProvider,
                                          Provider<LocationContract.View2> viewProvider,
                                          Provider<RxErrorHandler> errorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<AppManager> integrationProvider) {
    return new LocationPresenterFactory(
            modelProvider, viewProvider, errorHandlerProvider, applicationProvider, integrationProvider);
  }

  @Override
  public LocationPresenter get() {
    // Every call constructs a new presenter and calls each provider once for it. Whether the
    // model, view or handler are shared between presenters depends on what those providers return.
    return new LocationPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            integrationProvider.get());
  }

}
