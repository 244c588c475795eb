/*
 * Dagger Factory for FindPwdPresenter: it keeps one provider for each of the presenter's five
 * constructor arguments and turns them into a presenter on demand.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.login.FindPwdContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The fields are final and set once; each get() call reads from them again.
 */
public final class FindPwdPresenter_Factory implements Factory<FindPwdPresenter> {
  private final Provider<FindPwdContract.Model> modelProvider;

  private final Provider<FindPwdContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public FindPwdPresenter_Factory(
      Provider<FindPwdContract.Model> modelProvider,
      Provider<FindPwdContract.View> rootViewProvider,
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
   * Builds a fresh presenter on every call by reading all five providers in constructor order.
   * Nothing is cached, so any reuse within an activity scope is decided outside this class.
   */
  @Override
  public FindPwdPresenter get() {
    return new FindPwdPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static helper that forwards its providers to the constructor, so callers can obtain the
   * factory without new.
   */
  public static FindPwdPresenter_Factory create(
      Provider<FindPwdContract.Model> modelProvider,
      Provider<FindPwdContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new FindPwdPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
