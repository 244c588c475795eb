/*
 * Exposes the view stored in a BannerModule as a Factory binding and throws NullPointerException
 * whenever the module holds null.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.BannerContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerModuleViewFactory implements Factory<BannerContract.View2> {
  private final BannerModule module;

  public BannerModuleViewFactory(BannerModule module) {
    this.module = module;
  }

  public static BannerModuleViewFactory create(BannerModule module) {
    return new BannerModuleViewFactory(module);
  }

  /**
   * Static form for callers with a module in hand; each call re-reads the module's field.
   */
  public static BannerContract.View2 provideView(BannerModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BannerContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
