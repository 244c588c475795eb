/*
 * Builds LoginPresenter instances for Dagger from five providers, one for each constructor
 * argument. Creating the factory only stores the providers. Each get call resolves all five and
 * passes them to the presenter constructor in the order model, view, error handler, application
 * and AppManager, so the stored field order mirrors that constructor.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import user.mvp.LoginContract;

import com.dravator.xinhuasdk.integration.AppManager;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.LoginModel> modelProvider;
  private final Provider<LoginContract.LoginView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> integrationProvider;

  public LoginPresenterFactory(Provider<LoginContract.LoginModel> modelProvider,
                            Provider<LoginContract.LoginView> viewProvider,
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
   * Static entry point with the same arguments and order as the constructor. It returns a new
   * factory on each call.
   */
  public static LoginPresenterFactory create(Provider<LoginContract.LoginModel> modelProvider,
                                          Provider<LoginContract.LoginView> viewProvider,
                                          Provider<RxErrorHandler> errorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<AppManager> integrationProvider) {
    return new LoginPresenterFactory(
            modelProvider, viewProvider, errorHandlerProvider, applicationProvider, integrationProvider);
  }

  @Override
  public LoginPresenter get() {
    // Every call creates a fresh presenter and calls each provider once. Whether dependencies are
    // shared depends on what the providers return.
    return new LoginPresenter(
            modelProvider.get(),
            viewProvider.get(),
            errorHandlerProvider.get(),
            applicationProvider.get(),
            integrationProvider.get());
  }

}
