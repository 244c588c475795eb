/*
 * Supplies BindReporterPresenter objects from three providers held for the factory's lifetime.
 * get() draws an AppConfig, a Gson and an Application, in that order, and constructs a new
 * presenter each time, so repeated calls never share an instance. The static create method does
 * the same as calling the constructor directly.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindReporterPresenter_Factory implements Factory<BindReporterPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BindReporterPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BindReporterPresenter get() {
    // A new presenter on every call; FragmentScope on the class plays no part in this method.
    return new BindReporterPresenter(
        appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static BindReporterPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BindReporterPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
