/*
 * Dagger factory for LiveStatePresenter. It stores providers for the configuration, the Gson
 * instance and the Application, and creates a new presenter from them every time get() is called.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStatePresenterFactory implements Factory<LiveStatePresenter> {
  /**
   * Providers rather than values are kept, so resolution is deferred to each get().
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveStatePresenterFactory(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same providers.
   */
  public static LiveStatePresenterFactory create(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveStatePresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveStatePresenter get() {
    // Returns a new presenter per call, and nothing is retained by the factory.
    return new LiveStatePresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
