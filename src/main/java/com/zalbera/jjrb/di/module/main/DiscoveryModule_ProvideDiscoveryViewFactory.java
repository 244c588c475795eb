/*
 * Supplies DiscoveryModule's view through Dagger's Factory interface. get() and the static proxy
 * both call provideDiscoveryView, differing only in where the module comes from. If that view is
 * null, Preconditions.checkNotNull throws NullPointerException.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.DiscoveryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryModule_ProvideDiscoveryViewFactory implements Factory<DiscoveryContract.View> {
  private final DiscoveryModule module;

  public DiscoveryModule_ProvideDiscoveryViewFactory(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryContract.View get() {
    // The module is re-read on every call; this factory keeps no view of its own.
    return Preconditions.checkNotNull(module.provideDiscoveryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiscoveryModule_ProvideDiscoveryViewFactory create(DiscoveryModule module) {
    return new DiscoveryModule_ProvideDiscoveryViewFactory(module);
  }

  /**
   * Proxies {@link DiscoveryModule#provideDiscoveryView()}.
   */
  public static DiscoveryContract.View proxyProvideDiscoveryView(DiscoveryModule instance) {
    return Preconditions.checkNotNull(instance.provideDiscoveryView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
