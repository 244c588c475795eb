/*
 * Produces a FamousDetailContract.Model by feeding a FamousDetailPresenter to
 * FamousDetailModule.provideModel. The result is null-checked, so a null from the module becomes a
 * NullPointerException with the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.FamousDetailPresenter;

public final class FamousDetailModuleModelFactory implements Factory<FamousDetailContract.Model> {
  private final FamousDetailModule module;

  private final Provider<FamousDetailPresenter> providerProvider;

  public FamousDetailModuleModelFactory(FamousDetailModule module, Provider<FamousDetailPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static FamousDetailModuleModelFactory create(FamousDetailModule module, Provider<FamousDetailPresenter> providerProvider) {
    return new FamousDetailModuleModelFactory(module, providerProvider);
  }

  /**
   * Static path for callers that already have the presenter; it obtains nothing from a provider.
   */
  public static FamousDetailContract.Model provideModel(FamousDetailModule module, FamousDetailPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousDetailContract.Model get() {
    // Requests a presenter on each call and stores nothing, so instance sharing is decided by
    // providerProvider.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
