/*
 * Supplies LocationContract.View2 by reading the view held in LocalModule through provideB, and
 * fails fast if it is null. create builds a factory around a module, while proxyProvideB calls
 * provideB directly on a given module.
 */
package com.zalbera.jjrb.di.module.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.contract2.LocationContract;

public final class LocalModuleBFactory implements Factory<LocationContract.View2> {
  private final LocalModule module;

  public LocalModuleBFactory(LocalModule module) {
    this.module = module;
  }

  @Override
  public LocationContract.View2 get() {
    // Every call returns the same object stored in the module, so no view is ever created here.
    return Preconditions.checkNotNull(
        module.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalModuleBFactory create(
      LocalModule module) {
    return new LocalModuleBFactory(module);
  }

  /** Proxies {@link LocalModule#provideB()}. */
  public static LocationContract.View2 proxyProvideB(LocalModule instance) {
    return Preconditions.checkNotNull(
        instance.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
