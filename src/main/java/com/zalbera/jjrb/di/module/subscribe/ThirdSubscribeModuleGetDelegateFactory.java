/*
 * Gives out the view stored in a ThirdSubscribeModule and throws instead of returning null,
 * whether called through get or through the static proxy.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.SubscribeListContract.SubscribeListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdSubscribeModuleGetDelegateFactory implements Factory<SubscribeListView> {
  private final ThirdSubscribeModule module;

  public ThirdSubscribeModuleGetDelegateFactory(ThirdSubscribeModule module) {
    this.module = module;
  }

  @Override
  public SubscribeListView get() {
    // A module built with a null view turns each call into NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThirdSubscribeModuleGetDelegateFactory create(ThirdSubscribeModule module) {
    return new ThirdSubscribeModuleGetDelegateFactory(module);
  }

  /** Proxies {@link ThirdSubscribeModule#getDelegate()}. */
  public static SubscribeListView proxyGetDelegate(ThirdSubscribeModule instance) {
    // Public twin of get() that takes the module as an argument, which lets code outside this
    // package reach the package-private getDelegate.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
