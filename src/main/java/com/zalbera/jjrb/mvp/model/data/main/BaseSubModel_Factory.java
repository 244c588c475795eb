/*
 * Supplies BaseSubModel instances through dagger's Factory interface. It keeps the three providers
 * given at construction, and each get() reads them all and builds a new model. create() forwards
 * to the constructor with the same providers and adds nothing.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseSubModel_Factory implements Factory<BaseSubModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BaseSubModel_Factory(Provider<AppConfig> repositoryManagerProvider, 
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BaseSubModel get() {
    // A new BaseSubModel is made on every call. How its AppConfig, Gson and Application are shared
    // depends on the bindings behind the providers.
    return new BaseSubModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static BaseSubModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider, 
      Provider<Gson> gsonProvider, 
      Provider<Application> applicationProvider) {
    return new BaseSubModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
