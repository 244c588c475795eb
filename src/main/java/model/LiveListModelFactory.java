/*
 * Builds LiveListModel for Dagger from three providers, passed in the order the model's
 * constructor takes them: repository manager, Gson, Application.
 */
package model;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LiveListModel: a new model from every get().
 */
public final class LiveListModelFactory implements Factory<LiveListModel> {
  private final Provider<AppConfig> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LiveListModelFactory(Provider<AppConfig> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LiveListModel get() {
    // Calls each provider's get() again on every call and passes the results to a new
    // LiveListModel; whether those arguments are shared instances is up to the providers.
    return new LiveListModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LiveListModelFactory create(Provider<AppConfig> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Returns a new factory that only holds the providers; none of them is called until get().
    return new LiveListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
