package com.zalbera.jjrb.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SearchSubscribeModel instances from an AppConfig, a Gson and an Application provider,
 * which are passed to the model's constructor in that order.
 */
public final class SearchSubscribeModel_Factory implements Factory<SearchSubscribeModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchSubscribeModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves all three providers on every call and constructs a fresh SearchSubscribeModel, so
   * this factory holds no instance of its own.
   */
  @Override
  public SearchSubscribeModel get() {
    return new SearchSubscribeModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, taking the providers in the same order.
   */
  public static SearchSubscribeModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SearchSubscribeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
