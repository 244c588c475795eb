/*
 * Dagger factory for LiveListPresenter. It holds a provider for each constructor dependency and
 * creates a new presenter from the provided values on every get().
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveListPresenterFactory implements Factory<LiveListPresenter> {
  /**
   * Providers are resolved only in get(), so building the factory does not create any of these
   * objects.
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveListPresenterFactory(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static entry point that forwards the same three providers to the constructor.
   */
  public static LiveListPresenterFactory create(Provider<AppConfig> managerProvider,
                                                Provider<Gson> gsonProvider,
                                                Provider<Application> applicationProvider) {
    return new LiveListPresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveListPresenter get() {
    // A new presenter comes back from every call. Any reuse across calls depends on whoever holds
    // this factory.
    return new LiveListPresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
