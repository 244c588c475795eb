/*
 * Serves the bind-reporter view stored in a UserThirdModule and throws instead of returning null,
 * whether called through get or through the static proxy.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.BindReporterContract.BindReporterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserThirdDelegateFactory implements Factory<BindReporterView> {
  private final UserThirdModule module;

  public UserThirdDelegateFactory(UserThirdModule module) {
    this.module = module;
  }

  @Override
  public BindReporterView get() {
    // A module built with a null view causes NullPointerException here with the message shown.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserThirdDelegateFactory create(UserThirdModule module) {
    return new UserThirdDelegateFactory(module);
  }

  /** Proxies {@link UserThirdModule#getDelegate()}. */
  public static BindReporterView proxyGetDelegate(UserThirdModule instance) {
    // Same checked call as get(), taking the module as an argument so callers outside the package
    // can use it.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
