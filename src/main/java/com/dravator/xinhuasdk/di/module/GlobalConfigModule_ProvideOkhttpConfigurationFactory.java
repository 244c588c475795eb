/*
 * Supplies the optional OkHttp configuration hook from GlobalConfigModule. It is null when none
 * was set.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideOkhttpConfigurationFactory implements Factory<ClientModule.OkhttpConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideOkhttpConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public ClientModule.OkhttpConfiguration get() {
    // Returned unchecked because provideOkhttpConfiguration is @Nullable, so null reaches the
    // client factory as is.
    return module.provideOkhttpConfiguration();
  }

  public static GlobalConfigModule_ProvideOkhttpConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideOkhttpConfigurationFactory(module);
  }

  /** Proxies {@link GlobalConfigModule#provideOkhttpConfiguration()}. */
  public static ClientModule.OkhttpConfiguration proxyProvideOkhttpConfiguration(GlobalConfigModule instance) {
    return instance.provideOkhttpConfiguration();
  }
}
