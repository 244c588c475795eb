/*
 * Returns the view stored in a SubscribeMainModule through its provide method and throws a
 * NullPointerException when that view is null. create binds a factory to one module, and the
 * static proxy performs the lookup on a module given per call.
 */
package com.zalbera.jjrb.di.module.subscribe;

import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeMainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeMainModule_ProvideSubscribeMainViewFactory
    implements Factory<SubscribeMainContract.View> {
  private final SubscribeMainModule module;

  public SubscribeMainModule_ProvideSubscribeMainViewFactory(SubscribeMainModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so every call returns the module's current view.
   */
  @Override
  public SubscribeMainContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSubscribeMainView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscribeMainModule_ProvideSubscribeMainViewFactory create(
      SubscribeMainModule module) {
    return new SubscribeMainModule_ProvideSubscribeMainViewFactory(module);
  }

  public static SubscribeMainContract.View proxyProvideSubscribeMainView(
      SubscribeMainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSubscribeMainView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
