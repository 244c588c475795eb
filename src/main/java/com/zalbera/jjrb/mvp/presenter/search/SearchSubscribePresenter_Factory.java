/*
 * Supplies SearchSubscribePresenter instances to Dagger from five providers, one for each
 * constructor argument: model, view, error handler, application and app manager. The constructor
 * and the static create method only store the providers. Values are pulled from them in get(), so
 * a provider that is not ready yet causes no failure until a presenter is first requested.
 */
package com.zalbera.jjrb.mvp.presenter.search;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.search.SearchSubscribeContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchSubscribePresenter_Factory implements Factory<SearchSubscribePresenter> {
  private final Provider<SearchSubscribeContract.Model> modelProvider;

  private final Provider<SearchSubscribeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public SearchSubscribePresenter_Factory(
      Provider<SearchSubscribeContract.Model> modelProvider,
      Provider<SearchSubscribeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SearchSubscribePresenter get() {
    // Every call builds a fresh presenter from freshly resolved providers, taken in the presenter
    // constructor's argument order. Reuse of a single instance, as the presenter's FragmentScope
    // suggests, has to come from the caller and not from this method.
    return new SearchSubscribePresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  public static SearchSubscribePresenter_Factory create(
      Provider<SearchSubscribeContract.Model> modelProvider,
      Provider<SearchSubscribeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    // Static counterpart of the constructor, with identical arguments. It does no extra checking
    // and resolves nothing.
    return new SearchSubscribePresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
