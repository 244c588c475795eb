/*
 * Dagger factory for LiveCommentPresenter. It keeps the three constructor dependencies as
 * providers and creates a brand-new presenter every time get() is called.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveCommentPresenterFactory implements Factory<LiveCommentPresenter> {
  /**
   * Each provider is queried only inside get(). A provider that hands out new objects therefore
   * gives each presenter its own AppConfig, Gson or Application.
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveCommentPresenterFactory(Provider<AppConfig> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static shortcut for the constructor, taking the same three providers.
   */
  public static LiveCommentPresenterFactory create(Provider<AppConfig> managerProvider,
                                                   Provider<Gson> gsonProvider,
                                                   Provider<Application> applicationProvider) {
    return new LiveCommentPresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveCommentPresenter get() {
    // No instance is retained here, so any scoping has to be applied by whatever holds this
    // factory.
    return new LiveCommentPresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
