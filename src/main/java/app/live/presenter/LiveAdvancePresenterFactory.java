/*
 * Dagger factory that builds LiveAdvancePresenter instances. It holds one provider per constructor
 * argument, and on each get() it pulls the current value from every provider and constructs a new
 * presenter.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveAdvancePresenterFactory implements Factory<LiveAdvancePresenter> {
  /**
   * The providers themselves are stored, not their values, so the dependencies are resolved at
   * each get() call rather than when the factory is built.
   */
  private final Provider<AppConfig> managerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public LiveAdvancePresenterFactory(Provider<AppConfig> managerProvider,
                                     Provider<Gson> gsonProvider,
                                     Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static entry point that simply forwards its three providers to the constructor.
   */
  public static LiveAdvancePresenterFactory create(Provider<AppConfig> managerProvider,
                                                   Provider<Gson> gsonProvider,
                                                   Provider<Application> applicationProvider) {
    return new LiveAdvancePresenterFactory(managerProvider, gsonProvider, applicationProvider);
  }

  @Override
  public LiveAdvancePresenter get() {
    // Returns a fresh presenter on every call. The factory keeps no instance, so any sharing has
    // to come from the code that holds it.
    return new LiveAdvancePresenter(managerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }
}
