/*
 * Dagger factory that builds SettingModel from providers of the repository manager, Gson and
 * Application, in the order the constructor takes them.
 */
package model;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SettingModel: a new model from every get().
 */
public final class SettingModelFactory implements Factory<SettingModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SettingModelFactory(Provider<AppConfig> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingModel get() {
    // Every call asks each provider again and returns a new SettingModel; whether the injected
    // objects are shared depends on the providers.
    return new SettingModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SettingModelFactory create(Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Returns a new factory that only stores the providers; they are first called in get().
    return new SettingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
