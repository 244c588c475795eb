/*
 * Exposes BriveZaModule's view through Dagger's Factory interface and a static proxy that takes
 * the module as an argument. Both routes pass the result through Preconditions.checkNotNull, so a
 * module built with a null view throws NullPointerException here instead of returning null.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.BriveZaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the BriveZa view stored in the module, re-reading it on every get().
 */
public final class BriveZaModule_ProvideBriveZaViewFactory implements Factory<BriveZaContract.View> {
  private final BriveZaModule module;

  public BriveZaModule_ProvideBriveZaViewFactory(BriveZaModule module) {
    this.module = module;
  }

  @Override
  public BriveZaContract.View get() {
    return Preconditions.checkNotNull(module.provideBriveZaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the module is stored without a null check.
   */
  public static BriveZaModule_ProvideBriveZaViewFactory create(BriveZaModule module) {
    return new BriveZaModule_ProvideBriveZaViewFactory(module);
  }

  /**
   * Proxies {@link BriveZaModule#provideBriveZaView()}.
   */
  public static BriveZaContract.View proxyProvideBriveZaView(BriveZaModule instance) {
    return Preconditions.checkNotNull(instance.provideBriveZaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
