/*
 * Dagger factory for LiveDetailPresenter. It stores providers for the configuration, the Gson
 * instance and the Application, and builds a new presenter from their current values on each
 * get().
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveDetailPresenterFactory implements Factory<LiveDetailPresenter> {
  /**
   * These are held as providers, so nothing is resolved until get() runs.
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveDetailPresenterFactory(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static counterpart of the constructor, taking identical arguments.
   */
  public static LiveDetailPresenterFactory create(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveDetailPresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveDetailPresenter get() {
    // Every call constructs a separate presenter, and the factory keeps no reference to it.
    return new LiveDetailPresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
