/*
 * Adapts FourthUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the OperateView on every call, and proxyGetDelegate() does the same for a module passed in. Both
 * throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.OperateContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the OperateView that FourthUserModule received at construction. Nothing is cached here.
 */
public final class FourthUserModuleProxyFactory implements Factory<OperateContract.OperateView> {
  /**
   * Fixed at construction. A null module fails only once get() runs, not when this factory is
   * built.
   */
  private final FourthUserModule module;

  public FourthUserModuleProxyFactory(FourthUserModule module) {
    this.module = module;
  }

  @Override
  public OperateContract.OperateView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FourthUserModuleProxyFactory create(FourthUserModule module) {
    return new FourthUserModuleProxyFactory(module);
  }

  /** Proxies {@link FourthUserModule#getDelegate()}. */
  public static OperateContract.OperateView proxyGetDelegate(FourthUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
