/*
 * Supplies the optional Retrofit configuration hook from GlobalConfigModule. It is null when the
 * app did not set one.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;

public final class GlobalConfigModule_ProvideRetrofitConfigurationFactory implements Factory<ClientModule.RetrofitConfiguration> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideRetrofitConfigurationFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public ClientModule.RetrofitConfiguration get() {
    // Passed through without a null check since provideRetrofitConfiguration is @Nullable, so the
    // Retrofit factory may receive null.
    return module.provideRetrofitConfiguration();
  }

  public static GlobalConfigModule_ProvideRetrofitConfigurationFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideRetrofitConfigurationFactory(module);
  }

  /** Proxies {@link GlobalConfigModule#provideRetrofitConfiguration()}. */
  public static ClientModule.RetrofitConfiguration proxyProvideRetrofitConfiguration(GlobalConfigModule instance) {
    return instance.provideRetrofitConfiguration();
  }
}
