/*
 * Supplies PhotoBrowModel instances by resolving an AppConfig, a Gson and an Application from
 * their providers and passing them to the model's constructor in that order.
 */
package com.zalbera.jjrb.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoBrowModel_Factory implements Factory<PhotoBrowModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PhotoBrowModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves every provider on each call and returns a newly constructed PhotoBrowModel, so no
   * instance is kept between calls.
   */
  @Override
  public PhotoBrowModel get() {
    return new PhotoBrowModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, with the providers in the same order.
   */
  public static PhotoBrowModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PhotoBrowModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
