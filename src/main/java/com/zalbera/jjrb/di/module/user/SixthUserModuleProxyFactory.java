/*
 * Adapts SixthUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the UserInfoView on every call, and proxyGetDelegate() does the same for a module passed in.
 * Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UserInfoContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the UserInfoView that SixthUserModule received at construction. Nothing is cached here.
 */
public final class SixthUserModuleProxyFactory implements Factory<UserInfoContract.UserInfoView> {
  /**
   * Fixed at construction. A null module fails only once get() runs.
   */
  private final SixthUserModule module;

  public SixthUserModuleProxyFactory(SixthUserModule module) {
    this.module = module;
  }

  @Override
  public UserInfoContract.UserInfoView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SixthUserModuleProxyFactory create(SixthUserModule module) {
    return new SixthUserModuleProxyFactory(module);
  }

  /** Proxies {@link SixthUserModule#getDelegate()}. */
  public static UserInfoContract.UserInfoView proxyGetDelegate(SixthUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
