/*
 * Supplies SubscribeDetailPresenter instances to Dagger by pairing each constructor argument with
 * a provider and resolving all three anew whenever get runs.
 */
package app.subscribe2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeDetailPresenterFactory implements Factory<SubscribeDetailPresenter> {
  private final Provider<AppConfig> integrationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public SubscribeDetailPresenterFactory(Provider<AppConfig> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.integrationProvider = integrationProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No instance is cached: every call resolves the providers and constructs a new presenter.
   */
  @Override
  public SubscribeDetailPresenter get() {
    return new SubscribeDetailPresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Same as calling the constructor with the providers in config, Gson, application order.
   */
  public static SubscribeDetailPresenterFactory create(Provider<AppConfig> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SubscribeDetailPresenterFactory(integrationProvider, gsonProvider, applicationProvider);
  }
}
