/*
 * Returns the view stored in a SecondSubscribeModule and refuses null, both through get and
 * through the static proxy.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.MySubscribeContract.MySubscribeView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondSubscribeModuleGetDelegateFactory implements Factory<MySubscribeView2> {
  private final SecondSubscribeModule module;

  public SecondSubscribeModuleGetDelegateFactory(SecondSubscribeModule module) {
    this.module = module;
  }

  @Override
  public MySubscribeView2 get() {
    // A module constructed with a null view causes NullPointerException here instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecondSubscribeModuleGetDelegateFactory create(SecondSubscribeModule module) {
    return new SecondSubscribeModuleGetDelegateFactory(module);
  }

  /** Proxies {@link SecondSubscribeModule#getDelegate()}. */
  public static MySubscribeView2 proxyGetDelegate(SecondSubscribeModule instance) {
    // This is public while getDelegate is package-private, so callers in other packages use this
    // to get the same checked result.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
