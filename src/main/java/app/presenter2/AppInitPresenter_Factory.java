/*
 * Creates AppInitPresenter instances for injection. The three providers are kept as given. Each
 * get() asks every provider for one value, in constructor order, and builds a fresh presenter, so
 * nothing is cached here. create is a static shorthand for the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInitPresenter_Factory implements Factory<AppInitPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AppInitPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppInitPresenter get() {
    // Nothing here applies the FragmentScope on the class; every call returns a new object.
    return new AppInitPresenter(
        appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static AppInitPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AppInitPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
