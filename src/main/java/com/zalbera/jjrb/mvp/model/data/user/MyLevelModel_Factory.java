/*
 * Dagger Factory for MyLevelModel that holds providers for its three constructor arguments. Each
 * call to get() constructs a new MyLevelModel from fresh provider values and keeps no reference to
 * it.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLevelModel_Factory implements Factory<MyLevelModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MyLevelModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyLevelModel get() {
    // Provider order follows the constructor: repository manager, Gson, Application.
    return new MyLevelModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are stored without checks.
   */
  public static MyLevelModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MyLevelModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
