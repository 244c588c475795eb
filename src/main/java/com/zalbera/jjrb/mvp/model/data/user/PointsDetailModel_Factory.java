/*
 * Dagger Factory for PointsDetailModel. It holds one provider per constructor argument and returns
 * a newly constructed model from fresh provider values on each get().
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsDetailModel_Factory implements Factory<PointsDetailModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PointsDetailModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PointsDetailModel get() {
    // Providers are read in constructor order: repository manager, Gson, Application. A new
    // instance is created on every call.
    return new PointsDetailModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are stored without validation.
   */
  public static PointsDetailModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PointsDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
