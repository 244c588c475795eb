/*
 * Supplies TabNewsModel instances by pulling an AppConfig, a Gson and an Application from three
 * providers and handing them to the model's constructor in that order.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabNewsModel_Factory implements Factory<TabNewsModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public TabNewsModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Asks every provider afresh on each call and constructs a new TabNewsModel each time; this
   * method caches nothing itself.
   */
  @Override
  public TabNewsModel get() {
    return new TabNewsModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, taking the same three providers in the same
   * order.
   */
  public static TabNewsModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new TabNewsModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
