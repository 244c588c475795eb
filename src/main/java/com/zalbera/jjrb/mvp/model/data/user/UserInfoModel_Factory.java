/*
 * Dagger Factory for UserInfoModel. It holds providers for the three constructor arguments and
 * builds a new UserInfoModel from fresh provider values on each get(), caching nothing.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoModel_Factory implements Factory<UserInfoModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserInfoModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserInfoModel get() {
    // Providers are read in constructor order: repository manager, Gson, Application.
    return new UserInfoModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are stored without checks.
   */
  public static UserInfoModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserInfoModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
