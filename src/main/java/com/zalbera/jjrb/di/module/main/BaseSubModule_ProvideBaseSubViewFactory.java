/*
 * Hands BaseSubModule's view to Dagger as a Factory. get() and the static proxy each call
 * provideBaseSubView, on the held module or on one supplied by the caller. A null view is rejected
 * with a NullPointerException.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.BaseSubContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseSubModule_ProvideBaseSubViewFactory implements Factory<BaseSubContract.View> {
  private final BaseSubModule module;

  public BaseSubModule_ProvideBaseSubViewFactory(BaseSubModule module) {
    this.module = module;
  }

  @Override
  public BaseSubContract.View get() {
    // Holds no copy of the view; the module is asked again on each call.
    return Preconditions.checkNotNull(module.provideBaseSubView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseSubModule_ProvideBaseSubViewFactory create(BaseSubModule module) {
    return new BaseSubModule_ProvideBaseSubViewFactory(module);
  }

  /**
   * Proxies {@link BaseSubModule#provideBaseSubView()}.
   */
  public static BaseSubContract.View proxyProvideBaseSubView(BaseSubModule instance) {
    return Preconditions.checkNotNull(instance.provideBaseSubView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
