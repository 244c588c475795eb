/*
 * Dagger factory that builds RecordModel from providers of the repository manager, Gson and
 * Application, in the order the constructor takes them.
 */
package model;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RecordModel: a new model from every get().
 */
public final class RecordModelFactory implements Factory<RecordModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RecordModelFactory(Provider<AppConfig> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RecordModel get() {
    // Each get() calls every provider again and builds a new model; whether the arguments are
    // shared depends on the providers.
    return new RecordModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static RecordModelFactory create(Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Returns a new factory that holds the providers; none of them is called until get().
    return new RecordModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
