/*
 * Produces LotteryPresenter instances. It keeps the three providers it receives. On each get() it
 * pulls one AppConfig, Gson and Application and passes them to a new presenter, so every call
 * yields a distinct object. create wraps the constructor as a static method.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryPresenter_Factory implements Factory<LotteryPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LotteryPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LotteryPresenter get() {
    // Fresh object per call; this factory does no caching or scoping.
    return new LotteryPresenter(
        appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LotteryPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LotteryPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
