/*
 * Hands out the DiscoveryView stored in MainChildFragmentModule, reading it from the module on
 * every get().
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.DiscoveryContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainChildFragmentModule_ProvideDiscoveryViewFactory implements Factory<DiscoveryContract.DiscoveryView> {
  private final MainChildFragmentModule module;

  public MainChildFragmentModule_ProvideDiscoveryViewFactory(MainChildFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryContract.DiscoveryView get() {
    // A module built with a null view is accepted by its constructor and fails only here, with
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideDiscoveryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainChildFragmentModule_ProvideDiscoveryViewFactory create(MainChildFragmentModule module) {
    return new MainChildFragmentModule_ProvideDiscoveryViewFactory(module);
  }
}
