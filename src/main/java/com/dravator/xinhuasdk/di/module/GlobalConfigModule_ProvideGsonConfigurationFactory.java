/*
 * Supplies the optional Gson configuration hook straight from GlobalConfigModule. It is null when
 * the app set none.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideGsonConfigurationFactory implements Factory<AppModule.GsonConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideGsonConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public AppModule.GsonConfiguration get() {
    // No null check here, unlike the non-null bindings, because provideGsonConfiguration is
    // @Nullable.
    return module.provideGsonConfiguration();
  }

  public static GlobalConfigModule_ProvideGsonConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideGsonConfigurationFactory(module);
  }

  /** Proxies {@link GlobalConfigModule#provideGsonConfiguration()}. */
  public static AppModule.GsonConfiguration proxyProvideGsonConfiguration(GlobalConfigModule instance) {
    return instance.provideGsonConfiguration();
  }
}
