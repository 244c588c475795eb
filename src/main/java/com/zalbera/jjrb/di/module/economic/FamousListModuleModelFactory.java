/*
 * Yields a FamousListContract.Model by giving a RecommendMediaPresenter to
 * FamousListModule.provideModel. A null answer from the module is turned into a
 * NullPointerException carrying the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.RecommendMediaPresenter;

public final class FamousListModuleModelFactory implements Factory<FamousListContract.Model> {
  private final FamousListModule module;

  private final Provider<RecommendMediaPresenter> providerProvider;

  public FamousListModuleModelFactory(FamousListModule module, Provider<RecommendMediaPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static FamousListModuleModelFactory create(FamousListModule module, Provider<RecommendMediaPresenter> providerProvider) {
    return new FamousListModuleModelFactory(module, providerProvider);
  }

  /**
   * For callers already holding a presenter; same null rule as get(), with no provider involved.
   */
  public static FamousListContract.Model provideModel(FamousListModule module, RecommendMediaPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousListContract.Model get() {
    // Fetches a presenter from providerProvider on each call and keeps nothing, so reuse depends
    // entirely on that provider.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
