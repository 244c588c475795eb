/*
 * Creates JsWapPresenter instances for dependency injection. It stores five providers, for the
 * SignIn model and view, the error handler, the Application and the AppManager, and calls them
 * only inside get(). Each get() resolves every provider once, in the order of the presenter
 * constructor's parameters, and returns a new presenter. Any reuse of instances comes from the
 * providers or the surrounding component, not from this class.
 */
package com.zalbera.jjrb.mvp.presenter.main;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract2.SignInContract;

public final class JsWapPresenter_Factory implements Factory<JsWapPresenter> {
  private final Provider<SignInContract.SignInModel> modelProvider;
  private final Provider<SignInContract.SignInView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public JsWapPresenter_Factory(Provider<SignInContract.SignInModel> modelProvider,
                                Provider<SignInContract.SignInView> rootViewProvider,
                                Provider<RxErrorHandler> errorHandlerProvider,
                                Provider<Application> applicationProvider,
                                Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public JsWapPresenter get() {
    // This method never caches, so the presenter's FragmentScope annotation is not honoured here;
    // it returns a new presenter on every call.
    return new JsWapPresenter(modelProvider.get(), rootViewProvider.get(), errorHandlerProvider.get(),
        applicationProvider.get(), appManagerProvider.get());
  }

  public static JsWapPresenter_Factory create(Provider<SignInContract.SignInModel> modelProvider,
                                              Provider<SignInContract.SignInView> rootViewProvider,
                                              Provider<RxErrorHandler> errorHandlerProvider,
                                              Provider<Application> applicationProvider,
                                              Provider<AppManager> appManagerProvider) {
    // Builds the same kind of factory as the constructor, taking the same arguments in the same
    // order.
    return new JsWapPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
  }
}
