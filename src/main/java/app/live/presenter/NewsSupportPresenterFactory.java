/*
 * Dagger factory that holds one provider per constructor argument of NewsSupportPresenter. Each
 * get() pulls fresh values from all three providers and builds a new presenter. Nothing is cached
 * here, so any reuse of one presenter instance has to come from whoever holds the result.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;

import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsSupportPresenterFactory implements Factory<NewsSupportPresenter> {
  private final Provider<AppConfig> appManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public NewsSupportPresenterFactory(Provider<AppConfig> appManagerProvider,
                                                              Provider<Gson> gsonProvider,
                                                              Provider<Application> applicationProvider) {
    this.appManagerProvider = appManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewsSupportPresenter get() {
    // The provider order matches the constructor: app config, Gson, then Application.
    return new NewsSupportPresenter(appManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static NewsSupportPresenterFactory create(Provider<AppConfig> appManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Static wrapper around the constructor, which returns a new factory on every call.
    return new NewsSupportPresenterFactory(appManagerProvider, gsonProvider, applicationProvider);
  }

}
