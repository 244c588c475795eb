/*
 * Makes ReceiveRecordPresenter objects from three providers held in final fields. Each get() takes
 * one value from each provider, in constructor order, and returns a newly built presenter; nothing
 * is memoised. The static create method mirrors the constructor for callers that prefer a factory
 * method.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveRecordPresenter_Factory implements Factory<ReceiveRecordPresenter> {
  private final Provider<AppConfig> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReceiveRecordPresenter_Factory(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReceiveRecordPresenter get() {
    // Always a fresh object; this method does not honour FragmentScope by itself.
    return new ReceiveRecordPresenter(
        appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ReceiveRecordPresenter_Factory create(
      Provider<AppConfig> appProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ReceiveRecordPresenter_Factory(appProvider, gsonProvider, applicationProvider);
  }
}
