/*
 * Builds SendCodePresenter instances for Dagger from five providers, one for each presenter
 * constructor argument. The constructor and create only store the providers. get resolves all of
 * them in the order model, view, error handler, application and AppManager, then constructs a new
 * presenter with those values on every call.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import user.mvp.PasswordContract;

import com.dravator.xinhuasdk.integration.AppManager;

public final class SendCodePresenterFactory implements Factory<SendCodePresenter> {
  private final Provider<PasswordContract.PasswordModel> modelProvider;
  private final Provider<PasswordContract.PasswordView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> integrationProvider;

  public SendCodePresenterFactory(Provider<PasswordContract.PasswordModel> modelProvider,
                           Provider<PasswordContract.PasswordView> viewProvider,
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
   * Static entry point that passes its providers to the constructor unchanged, in the same order.
   */
  public static SendCodePresenterFactory create(Provider<PasswordContract.PasswordModel> modelProvider,
                                         Provider<PasswordContract.PasswordView> viewProvider,
                                         Provider<RxErrorHandler> errorHandlerProvider,
                                         Provider<Application> applicationProvider,
                                         Provider<AppManager> integrationProvider) {
    return new SendCodePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, integrationProvider);
  }

  @Override
  public SendCodePresenter get() {
    // Returns a new presenter on each call after calling every provider once.
    return new SendCodePresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        integrationProvider.get());
  }

}
