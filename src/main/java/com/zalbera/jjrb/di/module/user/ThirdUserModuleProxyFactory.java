/*
 * Adapts ThirdUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the CreateReportView on every call, and proxyGetDelegate() does the same for a module passed in.
 * Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CreateReportContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the CreateReportView that ThirdUserModule received at construction. Nothing is cached here.
 */
public final class ThirdUserModuleProxyFactory implements Factory<CreateReportContract.CreateReportView> {
  /**
   * Fixed at construction. A null module fails only once get() runs, not when this factory is
   * built.
   */
  private final ThirdUserModule module;

  public ThirdUserModuleProxyFactory(ThirdUserModule module) {
    this.module = module;
  }

  @Override
  public CreateReportContract.CreateReportView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThirdUserModuleProxyFactory create(ThirdUserModule module) {
    return new ThirdUserModuleProxyFactory(module);
  }

  /** Proxies {@link ThirdUserModule#getDelegate()}. */
  public static CreateReportContract.CreateReportView proxyGetDelegate(ThirdUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
