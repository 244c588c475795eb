/*
 * Adapts UserFifthModule.getDelegate() to the Factory interface. get() asks the held module for
 * the CancelAccountView on every call, and proxyGetDelegate() does the same for a module passed
 * in. Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CancelAccountContract.CancelAccountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the CancelAccountView that UserFifthModule received at construction. Nothing is cached
 * here.
 */
public final class UserFifthDelegateFactory implements Factory<CancelAccountView> {
  /**
   * Fixed at construction. A null module fails only once get() runs.
   */
  private final UserFifthModule module;

  public UserFifthDelegateFactory(UserFifthModule module) {
    this.module = module;
  }

  @Override
  public CancelAccountView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFifthDelegateFactory create(UserFifthModule module) {
    return new UserFifthDelegateFactory(module);
  }

  /** Proxies {@link UserFifthModule#getDelegate()}. */
  public static CancelAccountView proxyGetDelegate(UserFifthModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
