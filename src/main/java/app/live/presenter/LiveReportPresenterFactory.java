/*
 * Dagger factory for LiveReportPresenter. It keeps providers for the three constructor arguments
 * and constructs a new presenter from their current values on each get().
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveReportPresenterFactory implements Factory<LiveReportPresenter> {
  /**
   * Held as providers, so each value is fetched only when get() runs.
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveReportPresenterFactory(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static LiveReportPresenterFactory create(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LiveReportPresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveReportPresenter get() {
    // Each call builds a separate presenter, and the factory stores none of them.
    return new LiveReportPresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
