/*
 * Hands out the push-list view stored in a UserFourthModule and refuses null through both get and
 * the static proxy.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PushListContract.PushListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFourthDelegateFactory implements Factory<PushListView> {
  private final UserFourthModule module;

  public UserFourthDelegateFactory(UserFourthModule module) {
    this.module = module;
  }

  @Override
  public PushListView get() {
    // A module built with a null view makes this throw NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFourthDelegateFactory create(UserFourthModule module) {
    return new UserFourthDelegateFactory(module);
  }

  /** Proxies {@link UserFourthModule#getDelegate()}. */
  public static PushListView proxyGetDelegate(UserFourthModule instance) {
    // Same checked call for any module instance, reachable from outside this package.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
