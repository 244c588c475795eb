/*
 * Builds SubscribeTypePresenter objects for Dagger from three providers, asking each for its value
 * at the moment get is called and passing the values to the constructor in order.
 */
package app.subscribe2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeTypePresenterFactory implements Factory<SubscribeTypePresenter> {
  private final Provider<AppConfig> integrationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SubscribeTypePresenterFactory(Provider<AppConfig> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.integrationProvider = integrationProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Unscoped on its own: two calls produce two separate presenters.
   */
  @Override
  public SubscribeTypePresenter get() {
    return new SubscribeTypePresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Wraps the constructor so the providers can be handed over in one static call.
   */
  public static SubscribeTypePresenterFactory create(Provider<AppConfig> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SubscribeTypePresenterFactory(integrationProvider, gsonProvider, applicationProvider);
  }
}
