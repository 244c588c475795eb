/*
 * Adapts UserSixthModule.getDelegate() to the Factory interface. get() asks the held module for
 * the PrizeView on every call, and proxyGetDelegate() does the same for a module passed in. Both
 * throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PrizeContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the PrizeView that UserSixthModule received at construction. Nothing is cached here.
 */
public final class UserModuleZeroProxyFactory implements Factory<PrizeContract.PrizeView> {
  /**
   * Fixed at construction. A null module fails only once get() runs.
   */
  private final UserSixthModule module;

  public UserModuleZeroProxyFactory(UserSixthModule module) {
    this.module = module;
  }

  @Override
  public PrizeContract.PrizeView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModuleZeroProxyFactory create(UserSixthModule module) {
    return new UserModuleZeroProxyFactory(module);
  }

  /** Proxies {@link UserSixthModule#getDelegate()}. */
  public static PrizeContract.PrizeView proxyGetDelegate(UserSixthModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
