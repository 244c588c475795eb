/*
 * Dagger Factory for BriveZaPresenter. The constructor stores five providers, and get() turns them
 * into a new presenter on each call. The static create method is the equivalent entry point that
 * calls the constructor.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.BriveZaContract;

/**
 * Builds a BriveZaPresenter from five providers, in its constructor's parameter order.
 */
public final class BriveZaPresenter_Factory implements Factory<BriveZaPresenter> {
  /**
   * One provider per constructor parameter, kept so every get() can ask them again.
   */
  private final Provider<BriveZaContract.BriveZaModel> modelProvider;
  private final Provider<BriveZaContract.BriveZaView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public BriveZaPresenter_Factory(Provider<BriveZaContract.BriveZaModel> modelProvider,
          Provider<BriveZaContract.BriveZaView> rootViewProvider,
          Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
          Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public BriveZaPresenter get() {
    // Builds a new presenter per call from fresh provider values; the argument order has to track
    // BriveZaPresenter's constructor if it changes.
    return new BriveZaPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static BriveZaPresenter_Factory create(
          Provider<BriveZaContract.BriveZaModel> modelProvider,
          Provider<BriveZaContract.BriveZaView> rootViewProvider,
          Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider,
          Provider<AppManager> appManagerProvider) {
    // Same as calling the constructor; the static form lets callers build the factory without new.
    return new BriveZaPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
