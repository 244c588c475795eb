package com.zalbera.jjrb.mvp.presenter.live;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a SenseLiveDetailPresenter from five providers; the argument order in get() must match the
 * presenter's constructor.
 */
public final class SenseLiveDetailPresenter_Factory implements Factory<SenseLiveDetailPresenter> {
  private final Provider<LiveDetailContract.Model> modelProvider;
  private final Provider<LiveDetailContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<AppManager> appManagerProvider;

  public SenseLiveDetailPresenter_Factory(
      Provider<LiveDetailContract.Model> modelProvider,
      Provider<LiveDetailContract.View> rootViewProvider,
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
   * Each call reads every provider again and returns a new presenter, so any reuse comes from the
   * scope around this factory.
   */
  @Override
  public SenseLiveDetailPresenter get() {
    return new SenseLiveDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static SenseLiveDetailPresenter_Factory create(
      Provider<LiveDetailContract.Model> modelProvider,
      Provider<LiveDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppManager> appManagerProvider) {
    return new SenseLiveDetailPresenter_Factory(
        modelProvider, rootViewProvider, handlerProvider, applicationProvider, appManagerProvider);
  }
}
