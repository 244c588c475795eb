/*
 * Supplies BriveZaModel instances through dagger's Factory interface. The three providers are held
 * from construction, and every get() reads each one and constructs a new model. create() is a
 * static route to the same constructor.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BriveZaModel_Factory implements Factory<BriveZaModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BriveZaModel_Factory(Provider<AppConfig> repositoryManagerProvider, 
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BriveZaModel get() {
    // Each call yields a new model; its arguments are whatever the providers return at that
    // moment, so any sharing comes from their bindings.
    return new BriveZaModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static BriveZaModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider, 
      Provider<Gson> gsonProvider, 
      Provider<Application> applicationProvider) {
    return new BriveZaModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
