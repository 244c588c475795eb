/*
 * Adapts NinthUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the UnbindView on every call, and proxyGetDelegate() does the same for a module passed in. Both
 * throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UnbindContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the UnbindView that NinthUserModule received at construction. Nothing is cached here.
 */
public final class NinthUserModuleProxyFactory implements Factory<UnbindContract.UnbindView> {
  /**
   * Fixed at construction. A null module fails only once get() runs.
   */
  private final NinthUserModule module;

  public NinthUserModuleProxyFactory(NinthUserModule module) {
    this.module = module;
  }

  @Override
  public UnbindContract.UnbindView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NinthUserModuleProxyFactory create(NinthUserModule module) {
    return new NinthUserModuleProxyFactory(module);
  }

  /** Proxies {@link NinthUserModule#getDelegate()}. */
  public static UnbindContract.UnbindView proxyGetDelegate(NinthUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
