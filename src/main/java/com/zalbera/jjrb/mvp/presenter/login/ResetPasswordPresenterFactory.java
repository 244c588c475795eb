/*
 * Builds ResetPasswordPresenter instances for Dagger. The factory holds five providers that match,
 * in order, the presenter constructor's model, view, error handler, application and AppManager
 * parameters. The constructor and create only store them. Resolution happens in get, which calls
 * each provider once and builds a new presenter from the results. No presenter is cached here, so
 * repeated get calls give distinct instances.
 */
package com.zalbera.jjrb.mvp.presenter.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import user.mvp.UpdatePasswordContract;

import com.dravator.xinhuasdk.integration.AppManager;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final Provider<UpdatePasswordContract.UpdatePwdModel> modelProvider;
  private final Provider<UpdatePasswordContract.UpdatePwdView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> integrationProvider;

  public ResetPasswordPresenterFactory(Provider<UpdatePasswordContract.UpdatePwdModel> modelProvider,
                                    Provider<UpdatePasswordContract.UpdatePwdView> viewProvider,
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
   * Static entry point that forwards its five providers unchanged to the constructor, in the same
   * order.
   */
  public static ResetPasswordPresenterFactory create(Provider<UpdatePasswordContract.UpdatePwdModel> modelProvider,
                                                 Provider<UpdatePasswordContract.UpdatePwdView> viewProvider,
                                                 Provider<RxErrorHandler> errorHandlerProvider,
                                                 Provider<Application> applicationProvider,
                                                 Provider<AppManager> integrationProvider) {
    return new ResetPasswordPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, integrationProvider);
  }

  @Override
  public ResetPasswordPresenter get() {
    // Each call resolves every provider once and returns a new presenter. The provider arguments
    // must stay in the order the presenter's constructor declares them.
    return new ResetPasswordPresenter(
        modelProvider.get(),
        viewProvider.get(),
        errorHandlerProvider.get(),
        applicationProvider.get(),
        integrationProvider.get());
  }

}
