/*
 * Returns the points-task view held by a UserSecondModule, with a null check on get and on the
 * static proxy.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PointsTaskContract.PointsTaskView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSecondDelegateFactory implements Factory<PointsTaskView> {
  private final UserSecondModule module;

  public UserSecondDelegateFactory(UserSecondModule module) {
    this.module = module;
  }

  @Override
  public PointsTaskView get() {
    // A module constructed with a null view makes this throw NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSecondDelegateFactory create(UserSecondModule module) {
    return new UserSecondDelegateFactory(module);
  }

  /** Proxies {@link UserSecondModule#getDelegate()}. */
  public static PointsTaskView proxyGetDelegate(UserSecondModule instance) {
    // Same result as get() for any module instance, and public where getDelegate is
    // package-private.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
