package com.zalbera.jjrb.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SearchModel instances by resolving an AppConfig, a Gson and an Application from three
 * providers and passing them to the model's constructor in that order.
 */
public final class SearchModel_Factory implements Factory<SearchModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls each provider again on every request and returns a new SearchModel, so no instance is
   * kept between calls.
   */
  @Override
  public SearchModel get() {
    return new SearchModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, with the providers in the same order.
   */
  public static SearchModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SearchModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
