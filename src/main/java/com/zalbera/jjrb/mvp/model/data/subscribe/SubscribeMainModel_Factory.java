/*
 * Implements Dagger's Factory for SubscribeMainModel using three Providers, one per constructor
 * argument. The constructor and the static create only store the providers. Resolution is deferred
 * until get, so creating the factory touches no dependency.
 */
package com.zalbera.jjrb.mvp.model.data.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeMainModel_Factory implements Factory<SubscribeMainModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SubscribeMainModel_Factory(Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SubscribeMainModel get() {
    // Each get resolves all three providers once and constructs a separate SubscribeMainModel. Any
    // reuse of the dependencies it receives comes from the providers themselves.
    return new SubscribeMainModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SubscribeMainModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SubscribeMainModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
