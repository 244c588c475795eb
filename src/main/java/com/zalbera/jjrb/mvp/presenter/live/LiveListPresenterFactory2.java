/*
 * Dagger-style factory that builds a LiveListPresenter2 from providers for the
 * LiveAdvanceListContract model and view, the RxErrorHandler, the Application and the AppManager.
 * The constructor and the static create method only store the providers. get() asks each provider
 * for one value, in the presenter constructor's parameter order, and returns a new presenter on
 * each call. No instance is cached here.
 */
package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import live.mvp.LiveAdvanceListContract;

public final class LiveListPresenterFactory2 implements Factory<LiveListPresenter2> {
  private final Provider<LiveAdvanceListContract.LiveAdvanceListModel> modelProvider;

  private final Provider<LiveAdvanceListContract.LiveAdvanceListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public LiveListPresenterFactory2(Provider<LiveAdvanceListContract.LiveAdvanceListModel> modelProvider,
      Provider<LiveAdvanceListContract.LiveAdvanceListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call invokes every provider once and constructs a fresh LiveListPresenter2.
   */
  @Override
  public LiveListPresenter2 get() {
    return new LiveListPresenter2(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are forwarded unchanged and in the same
   * order.
   */
  public static LiveListPresenterFactory2 create(Provider<LiveAdvanceListContract.LiveAdvanceListModel> modelProvider,
      Provider<LiveAdvanceListContract.LiveAdvanceListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new LiveListPresenterFactory2(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
