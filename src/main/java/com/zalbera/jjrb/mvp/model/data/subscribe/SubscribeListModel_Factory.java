package com.zalbera.jjrb.mvp.model.data.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SubscribeListModel from three providers, passed in the same order as the constructor
 * takes its parameters.
 */
public final class SubscribeListModel_Factory implements Factory<SubscribeListModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SubscribeListModel_Factory(Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call makes a new model and reads each provider afresh. This class keeps no instance, so
   * one model per fragment scope has to be kept by whatever holds the factory.
   */
  @Override
  public SubscribeListModel get() {
    return new SubscribeListModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SubscribeListModel_Factory create(
      Provider<AppConfig> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SubscribeListModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
