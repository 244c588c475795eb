/*
 * Returns the view held by a MoreSubscribeModule through its provide method and fails fast with a
 * NullPointerException when that view is null. create binds a factory to one module, while the
 * static proxy does the same lookup for a module given per call.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.MoreSubscribeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreSubscribeModule_ProvideMoreSubscribeViewFactory
    implements Factory<MoreSubscribeContract.View> {
  private final MoreSubscribeModule module;

  public MoreSubscribeModule_ProvideMoreSubscribeViewFactory(MoreSubscribeModule module) {
    this.module = module;
  }

  /**
   * Keeps no cache, so each call returns whatever view the module holds at that moment.
   */
  @Override
  public MoreSubscribeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMoreSubscribeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoreSubscribeModule_ProvideMoreSubscribeViewFactory create(
      MoreSubscribeModule module) {
    return new MoreSubscribeModule_ProvideMoreSubscribeViewFactory(module);
  }

  public static MoreSubscribeContract.View proxyProvideMoreSubscribeView(
      MoreSubscribeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMoreSubscribeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
