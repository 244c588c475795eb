/*
 * Serves the SubscribeModule's stored view, with a null check on each get and on each proxy call.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.SubscribeTypeContract.SubscribeTypeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeModuleGetDelegateFactory implements Factory<SubscribeTypeView> {
  private final SubscribeModule module;

  public SubscribeModuleGetDelegateFactory(SubscribeModule module) {
    this.module = module;
  }

  @Override
  public SubscribeTypeView get() {
    // A module created with a null view makes every call throw NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscribeModuleGetDelegateFactory create(SubscribeModule module) {
    return new SubscribeModuleGetDelegateFactory(module);
  }

  /** Proxies {@link SubscribeModule#getDelegate()}. */
  public static SubscribeTypeView proxyGetDelegate(SubscribeModule instance) {
    // Same result as get() for any module instance, and reachable from outside the package where
    // getDelegate is not.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
