/*
 * Returns the view held by a SubscribeListModule through its provide method and fails with a
 * NullPointerException when that view is null. create binds a factory to one module, while the
 * static proxy does the lookup for a module supplied per call.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeListModule_ProvideSubscribeListViewFactory
    implements Factory<SubscribeListContract.View> {
  private final SubscribeListModule module;

  public SubscribeListModule_ProvideSubscribeListViewFactory(SubscribeListModule module) {
    this.module = module;
  }

  /**
   * Holds no cache, so each call returns the view the module holds at that moment.
   */
  @Override
  public SubscribeListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscribeListModule_ProvideSubscribeListViewFactory create(
      SubscribeListModule module) {
    return new SubscribeListModule_ProvideSubscribeListViewFactory(module);
  }

  public static SubscribeListContract.View proxyProvideSubscribeListView(
      SubscribeListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSubscribeListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
