/*
 * Builds Gson by reading the Application and the optional Gson configuration from their providers
 * at call time and passing them to AppModule.provideGson. The static proxy does the same with
 * values passed in directly. A null Gson is rejected with a NullPointerException, while a null
 * configuration is allowed through.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  /**
   * Its get() may return null; the value is passed on unchecked, and provideGson accepts it.
   */
  private final Provider<AppModule.GsonConfiguration> configurationProvider;

  public AppModule_ProvideGsonFactory(AppModule module, Provider<Application> applicationProvider, Provider<AppModule.GsonConfiguration> configurationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Gson get() {
    // Both providers are read on every call, so it is the component's DoubleCheck wrapper that
    // limits the graph to one Gson.
    return Preconditions.checkNotNull(
        module.provideGson(applicationProvider.get(), configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGsonFactory create(AppModule module, Provider<Application> applicationProvider, Provider<AppModule.GsonConfiguration> configurationProvider) {
    return new AppModule_ProvideGsonFactory(module, applicationProvider, configurationProvider);
  }

  /** Proxies {@link AppModule#provideGson(Application, AppModule.GsonConfiguration)}. */
  public static Gson proxyProvideGson(AppModule instance, Application application, AppModule.GsonConfiguration configuration) {
    return Preconditions.checkNotNull(
        instance.provideGson(application, configuration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
