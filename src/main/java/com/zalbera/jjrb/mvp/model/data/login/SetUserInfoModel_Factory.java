/*
 * A Dagger factory for SetUserInfoModel. It keeps a Provider for each constructor argument and
 * builds a new model from their values on every get(). Scoping is left to the component that wraps
 * it.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUserInfoModel_Factory implements Factory<SetUserInfoModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SetUserInfoModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SetUserInfoModel get() {
    return new SetUserInfoModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * A static creator that does the same as the constructor. It takes the Providers in constructor
   * argument order.
   */
  public static SetUserInfoModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SetUserInfoModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
