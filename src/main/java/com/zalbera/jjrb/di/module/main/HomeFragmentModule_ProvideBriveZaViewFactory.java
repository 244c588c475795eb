/*
 * Exposes the view given to HomeFragmentModule as the BriveZaContract.BriveZaView binding; get()
 * and the static proxy both read it from the module and refuse null.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.BriveZaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentModule_ProvideBriveZaViewFactory implements Factory<BriveZaContract.BriveZaView> {
  private final HomeFragmentModule module;

  public HomeFragmentModule_ProvideBriveZaViewFactory(HomeFragmentModule module) {
    this.module = module;
  }

  @Override
  public BriveZaContract.BriveZaView get() {
    // The view is read at call time, so a module constructed with null fails here rather than when
    // it was built.
    return Preconditions.checkNotNull(
        module.provideBriveZaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeFragmentModule_ProvideBriveZaViewFactory create(HomeFragmentModule module) {
    return new HomeFragmentModule_ProvideBriveZaViewFactory(module);
  }

  public static BriveZaContract.BriveZaView proxyProvideBriveZaView(HomeFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBriveZaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
