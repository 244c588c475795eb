/*
 * Builds WelcomeModel instances for the dependency injection graph: it holds providers for
 * AppConfig, Gson and Application, reads all three on each get, and passes them to the injected
 * constructor.
 */
package com.zalbera.jjrb.mvp.model.data.welcome;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeModel_Factory implements Factory<WelcomeModel> {
  private final Provider<AppConfig> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without reading them, so no dependency is created until get runs.
   */
  public WelcomeModel_Factory(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves every provider again and returns a new WelcomeModel.
   */
  @Override
  public WelcomeModel get() {
    return new WelcomeModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order.
   */
  public static WelcomeModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WelcomeModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
