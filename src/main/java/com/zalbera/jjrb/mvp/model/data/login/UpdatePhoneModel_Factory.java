/*
 * Supplies UpdatePhoneModel instances through dagger's Factory interface. The three providers are
 * stored once at construction. Every get() call then reads each provider and builds a new model
 * from those values. create() is a static shortcut to the same constructor.
 */
package com.zalbera.jjrb.mvp.model.data.login;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePhoneModel_Factory implements Factory<UpdatePhoneModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UpdatePhoneModel_Factory(Provider<AppConfig> repositoryManagerProvider, 
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UpdatePhoneModel get() {
    // The providers are read on every call rather than once at construction, so whether each model
    // shares its AppConfig, Gson or Application with others depends only on how those providers
    // were bound.
    return new UpdatePhoneModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static UpdatePhoneModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider, 
      Provider<Gson> gsonProvider, 
      Provider<Application> applicationProvider) {
    return new UpdatePhoneModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
