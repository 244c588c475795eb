/*
 * Dagger factory for MySubscribePresenter. It holds one provider per constructor argument and, on
 * each get, reads all three and builds a new presenter from them.
 */
package app.subscribe2;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySubscribePresenterFactory implements Factory<MySubscribePresenter> {
  private final Provider<AppConfig> integrationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MySubscribePresenterFactory(Provider<AppConfig> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.integrationProvider = integrationProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Makes a fresh instance on every call; any reuse within a scope is up to whatever wraps this
   * factory.
   */
  @Override
  public MySubscribePresenter get() {
    return new MySubscribePresenter(integrationProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static MySubscribePresenterFactory create(Provider<AppConfig> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MySubscribePresenterFactory(integrationProvider, gsonProvider, applicationProvider);
  }
}
