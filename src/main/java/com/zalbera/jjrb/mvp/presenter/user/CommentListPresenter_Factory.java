/*
 * Dagger factory that builds a new CommentListPresenter on each get() by taking one value from
 * each of five providers, in the order the presenter constructor expects them.
 */
package com.zalbera.jjrb.mvp.presenter.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.CommentListContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentListPresenter_Factory implements Factory<CommentListPresenter> {
  /**
   * Providers are stored and only queried inside get(), so the model, view and other values are
   * resolved when a presenter is built, not when the factory is made.
   */
  private final Provider<CommentListContract.Model> modelProvider;

  private final Provider<CommentListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppManager> appManagerProvider;

  public CommentListPresenter_Factory(
      Provider<CommentListContract.Model> modelProvider,
      Provider<CommentListContract.View> rootViewProvider,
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
   * Each call constructs a separate presenter; two calls give two presenters that share whatever
   * the providers return.
   */
  @Override
  public CommentListPresenter get() {
    return new CommentListPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static CommentListPresenter_Factory create(
      Provider<CommentListContract.Model> modelProvider,
      Provider<CommentListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new CommentListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
