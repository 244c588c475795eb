/*
 * Returns the AdsView held by HomeNewsModule on each get(), checked for null; the module reference
 * fixed at construction is the only state.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.AdsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeNewsModule_ProvideAdsViewFactory implements Factory<AdsContract.AdsView> {
  private final HomeNewsModule module;

  public HomeNewsModule_ProvideAdsViewFactory(HomeNewsModule module) {
    this.module = module;
  }

  @Override
  public AdsContract.AdsView get() {
    // A module constructed with a null view throws only here, at lookup.
    return Preconditions.checkNotNull(module.provideAdsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeNewsModule_ProvideAdsViewFactory create(HomeNewsModule module) {
    return new HomeNewsModule_ProvideAdsViewFactory(module);
  }
}
