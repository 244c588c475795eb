/*
 * A Dagger factory that builds LiveDetailModel. It keeps one Provider for each constructor
 * argument, and on every get() it pulls a value from each Provider and calls the constructor. Each
 * call therefore makes a new instance, and any scoping is left to whatever wraps this factory.
 */
package com.zalbera.jjrb.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveDetailModel_Factory implements Factory<LiveDetailModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveDetailModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LiveDetailModel get() {
    return new LiveDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * A static creator that does the same as the constructor. It takes the three Providers in the
   * order the model's constructor expects.
   */
  public static LiveDetailModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveDetailModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
