/*
 * Builds a FamousFollowListContract.Model from a FollowedFamousPresenter via
 * FamousFollowListModule.provideModel. Both entry points reject a null result with a
 * NullPointerException carrying the message shown, so consumers never receive null for this
 * binding.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousFollowListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.FollowedFamousPresenter;

public final class FamousFollowListModuleModelFactory implements Factory<FamousFollowListContract.Model> {
  private final FamousFollowListModule module;

  private final Provider<FollowedFamousPresenter> providerProvider;

  public FamousFollowListModuleModelFactory(FamousFollowListModule module, Provider<FollowedFamousPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static FamousFollowListModuleModelFactory create(FamousFollowListModule module, Provider<FollowedFamousPresenter> providerProvider) {
    return new FamousFollowListModuleModelFactory(module, providerProvider);
  }

  /**
   * Entry point for callers that already hold the presenter; it makes no provider call and applies
   * the same null rule as get().
   */
  public static FamousFollowListContract.Model provideModel(FamousFollowListModule module, FollowedFamousPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousFollowListContract.Model get() {
    // Each call asks providerProvider again, so two calls give the same presenter only if that
    // provider returns one.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
