/*
 * Hands out the view held by a FourthSubscribeModule, checking for null on every get call and on
 * every use of the static proxy.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.SubscribeDetailContract.SubscribeDetailView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FourthSubscribeModuleGetDelegateFactory implements Factory<SubscribeDetailView> {
  private final FourthSubscribeModule module;

  public FourthSubscribeModuleGetDelegateFactory(FourthSubscribeModule module) {
    this.module = module;
  }

  @Override
  public SubscribeDetailView get() {
    // If the module was built with a null view, this throws NullPointerException with the message
    // below rather than returning null.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FourthSubscribeModuleGetDelegateFactory create(FourthSubscribeModule module) {
    return new FourthSubscribeModuleGetDelegateFactory(module);
  }

  /** Proxies {@link FourthSubscribeModule#getDelegate()}. */
  public static SubscribeDetailView proxyGetDelegate(FourthSubscribeModule instance) {
    // Runs the same check against any module instance passed in, so code outside this package can
    // reach the package-private getDelegate.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
