/*
 * Produces a FamousMediaContract.Model from a MediaInfoPresenter through
 * FamousMediaModule.provideModel. The result is checked, so a null from the module becomes a
 * NullPointerException with the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousMediaContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.MediaInfoPresenter;

public final class FamousMediaModuleModelFactory implements Factory<FamousMediaContract.Model> {
  private final FamousMediaModule module;

  private final Provider<MediaInfoPresenter> providerProvider;

  public FamousMediaModuleModelFactory(FamousMediaModule module, Provider<MediaInfoPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static FamousMediaModuleModelFactory create(FamousMediaModule module, Provider<MediaInfoPresenter> providerProvider) {
    return new FamousMediaModuleModelFactory(module, providerProvider);
  }

  /**
   * Static route for a caller that already has the presenter, under the same null check as get().
   */
  public static FamousMediaContract.Model provideModel(FamousMediaModule module, MediaInfoPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousMediaContract.Model get() {
    // Asks providerProvider for a presenter every time and caches nothing, so sharing follows that
    // provider.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
