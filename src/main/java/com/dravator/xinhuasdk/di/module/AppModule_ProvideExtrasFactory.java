/*
 * Supplies the extras map from an AppModule, either through get() or through the static proxy, and
 * rejects a null result with a NullPointerException. Each get() asks the module for a new map, so
 * sharing one map relies on the DoubleCheck wrapper in DaggerAppComponent.
 */
package com.dravator.xinhuasdk.di.module;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExtrasFactory implements Factory<Map<String, Object>> {
  private final AppModule module;

  public AppModule_ProvideExtrasFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Map<String, Object> get() {
    return Preconditions.checkNotNull(
        module.provideExtras(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideExtrasFactory create(AppModule module) {
    return new AppModule_ProvideExtrasFactory(module);
  }

  /** Proxies {@link AppModule#provideExtras()}. */
  public static Map<String, Object> proxyProvideExtras(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExtras(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
