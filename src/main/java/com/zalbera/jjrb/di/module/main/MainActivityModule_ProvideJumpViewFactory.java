/*
 * Makes the JumpView handed to MainActivityModule available as the JumpContract.JumpView binding.
 * get() and the static proxy run the same read and null check, but the proxy takes the module from
 * its caller instead of the field.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.JumpContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the view from the module on every get(); a null view fails here.
 */
public final class MainActivityModule_ProvideJumpViewFactory implements Factory<JumpContract.JumpView> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideJumpViewFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public JumpContract.JumpView get() {
    // checkNotNull throws NullPointerException with this message, and otherwise returns the view
    // unchanged.
    return Preconditions.checkNotNull(
        module.provideJumpView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideJumpViewFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideJumpViewFactory(module);
  }

  /** Proxies {@link MainActivityModule#provideJumpView()}. */
  public static JumpContract.JumpView proxyProvideJumpView(MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideJumpView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
