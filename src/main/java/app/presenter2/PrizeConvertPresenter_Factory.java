/*
 * Builds PrizeConvertPresenter objects from three stored providers. Every get() reads an
 * AppConfig, a Gson and an Application, in that order, and passes them to a new presenter, so
 * callers never receive a shared instance from this class. The static create method is equivalent
 * to the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrizeConvertPresenter_Factory implements Factory<PrizeConvertPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PrizeConvertPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrizeConvertPresenter get() {
    // Each call constructs anew; the FragmentScope on the presenter is not applied at this level.
    return new PrizeConvertPresenter(
        appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static PrizeConvertPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PrizeConvertPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
