/*
 * Creates PrizeDetailPresenter instances on demand. The constructor stores three providers. get()
 * pulls an AppConfig, a Gson and an Application from them, in that order, and wraps them in a new
 * presenter, so two calls give two different objects. create simply forwards to the constructor.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrizeDetailPresenter_Factory implements Factory<PrizeDetailPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PrizeDetailPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrizeDetailPresenter get() {
    // No instance is kept between calls; any reuse has to happen outside this factory.
    return new PrizeDetailPresenter(
        appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static PrizeDetailPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PrizeDetailPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
