/*
 * Supplies ReporterPresenter instances. The three providers are stored unchanged, and get() asks
 * each of them for a value, in constructor order, to build a new presenter every time. create is a
 * static alias for the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterPresenter_Factory implements Factory<ReporterPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReporterPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReporterPresenter get() {
    // Returns a distinct presenter on every call; no caching happens here.
    return new ReporterPresenter(appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ReporterPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ReporterPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
