/*
 * Produces a BannerContract.Model by passing a FamousListPresenter to BannerModule.provideModel,
 * and refuses a null result with a NullPointerException carrying the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.BannerContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.FamousListPresenter;

public final class BannerModuleModelFactory implements Factory<BannerContract.Model> {
  private final BannerModule module;

  private final Provider<FamousListPresenter> providerProvider;

  public BannerModuleModelFactory(BannerModule module, Provider<FamousListPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static BannerModuleModelFactory create(BannerModule module, Provider<FamousListPresenter> providerProvider) {
    return new BannerModuleModelFactory(module, providerProvider);
  }

  /**
   * For callers that already hold a presenter; it applies the same null rule as get() and fetches
   * nothing itself.
   */
  public static BannerContract.Model provideModel(BannerModule module, FamousListPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BannerContract.Model get() {
    // Asks providerProvider for a presenter on each call and caches nothing, so repeated calls
    // return whatever that provider hands out.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
