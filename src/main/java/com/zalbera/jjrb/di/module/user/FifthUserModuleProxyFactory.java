/*
 * Adapts FifthUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the ReporterInfoView on every call, and proxyGetDelegate() does the same for a module passed in.
 * Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.ReporterInfoContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the ReporterInfoView that FifthUserModule received at construction. Nothing is cached here.
 */
public final class FifthUserModuleProxyFactory implements Factory<ReporterInfoContract.ReporterInfoView> {
  /**
   * Fixed at construction. A null module fails only once get() runs, not when this factory is
   * built.
   */
  private final FifthUserModule module;

  public FifthUserModuleProxyFactory(FifthUserModule module) {
    this.module = module;
  }

  @Override
  public ReporterInfoContract.ReporterInfoView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FifthUserModuleProxyFactory create(FifthUserModule module) {
    return new FifthUserModuleProxyFactory(module);
  }

  /** Proxies {@link FifthUserModule#getDelegate()}. */
  public static ReporterInfoContract.ReporterInfoView proxyGetDelegate(FifthUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
