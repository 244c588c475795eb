/*
 * Supplies LocationContract.Model to the graph. get() first pulls a LocationModelImpl from the
 * injected provider, then passes it through LocalModule.provideA and rejects a null result.
 * proxyProvideA performs the same step for a caller that already holds the implementation.
 */
package com.zalbera.jjrb.di.module.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.contract2.LocationContract;
import app.news.model.LocationModelImpl;

public final class LocalModuleAFactory implements Factory<LocationContract.Model> {
  private final LocalModule module;

  /**
   * Queried on every get() call, so each call gets whatever this provider yields, whether a new
   * instance or a cached one.
   */
  private final Provider<LocationModelImpl> providerProvider;

  public LocalModuleAFactory(LocalModule module, Provider<LocationModelImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LocationContract.Model get() {
    // checkNotNull throws NullPointerException carrying this message when provideA returns null.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalModuleAFactory create(
      LocalModule module, Provider<LocationModelImpl> providerProvider) {
    return new LocalModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LocalModule#provideA(LocationModelImpl)}. */
  public static LocationContract.Model proxyProvideA(LocalModule instance, LocationModelImpl provide) {
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
