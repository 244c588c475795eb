/*
 * Supplies NewsDetailModel instances from three providers, an AppConfig, a Gson and an
 * Application, which are passed to the model's constructor in that order.
 */
package com.zalbera.jjrb.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailModel_Factory implements Factory<NewsDetailModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewsDetailModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves all three providers again and constructs a fresh NewsDetailModel, so no
   * instance is kept between calls.
   */
  @Override
  public NewsDetailModel get() {
    return new NewsDetailModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, with the providers in the same order.
   */
  public static NewsDetailModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewsDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
