/*
 * Dagger Factory that produces PhoneLoginPresenter instances from providers of the model, view,
 * RxErrorHandler, Application and AppManager, held in final fields set once by the constructor or
 * by create().
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.login.PhoneLoginContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhoneLoginPresenter_Factory implements Factory<PhoneLoginPresenter> {
  private final Provider<PhoneLoginContract.Model> modelProvider;

  private final Provider<PhoneLoginContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public PhoneLoginPresenter_Factory(
      Provider<PhoneLoginContract.Model> modelProvider,
      Provider<PhoneLoginContract.View> rootViewProvider,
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
   * Each call makes a new presenter and pulls a value from every provider, in the same order as
   * the constructor parameters. The factory keeps no instance of its own, so scoping is left to
   * the code that uses it.
   */
  @Override
  public PhoneLoginPresenter get() {
    return new PhoneLoginPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same five providers in the same order.
   */
  public static PhoneLoginPresenter_Factory create(
      Provider<PhoneLoginContract.Model> modelProvider,
      Provider<PhoneLoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new PhoneLoginPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        appManagerProvider);
  }
}
