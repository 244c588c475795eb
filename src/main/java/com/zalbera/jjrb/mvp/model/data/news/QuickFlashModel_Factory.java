/*
 * Supplies QuickFlashModel instances from three providers, an AppConfig, a Gson and an
 * Application, which are handed to the model's constructor in that order.
 */
package com.zalbera.jjrb.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickFlashModel_Factory implements Factory<QuickFlashModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public QuickFlashModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call resolves the three providers again and builds a new QuickFlashModel; nothing is
   * cached in this factory.
   */
  @Override
  public QuickFlashModel get() {
    return new QuickFlashModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, accepting the providers in the same order.
   */
  public static QuickFlashModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new QuickFlashModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
