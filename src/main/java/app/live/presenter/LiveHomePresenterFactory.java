/*
 * Dagger factory for LiveHomePresenter. It keeps providers for the three constructor arguments and
 * builds a new presenter from their current values whenever get() is called.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveHomePresenterFactory implements Factory<LiveHomePresenter> {
  /**
   * Stored as providers, so the values are looked up per get() call rather than once.
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveHomePresenterFactory(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static LiveHomePresenterFactory create(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveHomePresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveHomePresenter get() {
    // Each call returns a distinct presenter, and no instance is cached here.
    return new LiveHomePresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
