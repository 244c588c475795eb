/*
 * Adapts TenthUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the SystemNoticeView on every call, and proxyGetDelegate() does the same for a module passed in.
 * Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.SystemNoticeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the SystemNoticeView that TenthUserModule received at construction. Nothing is cached here.
 */
public final class TenthUserModuleProxyFactory implements Factory<SystemNoticeContract.SystemNoticeView> {
  /**
   * Fixed at construction. A null module fails only once get() runs, not when this factory is
   * built.
   */
  private final TenthUserModule module;

  public TenthUserModuleProxyFactory(TenthUserModule module) {
    this.module = module;
  }

  @Override
  public SystemNoticeContract.SystemNoticeView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TenthUserModuleProxyFactory create(TenthUserModule module) {
    return new TenthUserModuleProxyFactory(module);
  }

  /** Proxies {@link TenthUserModule#getDelegate()}. */
  public static SystemNoticeContract.SystemNoticeView proxyGetDelegate(TenthUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
