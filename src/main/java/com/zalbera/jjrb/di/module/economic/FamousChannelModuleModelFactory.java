/*
 * Turns a GroupListPresenter into a FamousChannelContract.Model through
 * FamousChannelModule.provideModel. A null from the module becomes a NullPointerException carrying
 * the message shown, rather than a null binding.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.FamousChannelContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.GroupListPresenter;

public final class FamousChannelModuleModelFactory implements Factory<FamousChannelContract.Model> {
  private final FamousChannelModule module;

  private final Provider<GroupListPresenter> providerProvider;

  public FamousChannelModuleModelFactory(FamousChannelModule module, Provider<GroupListPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static FamousChannelModuleModelFactory create(FamousChannelModule module, Provider<GroupListPresenter> providerProvider) {
    return new FamousChannelModuleModelFactory(module, providerProvider);
  }

  /**
   * Lets callers that already hold a presenter skip the provider, under the same null check as
   * get().
   */
  public static FamousChannelContract.Model provideModel(FamousChannelModule module, GroupListPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FamousChannelContract.Model get() {
    // Pulls a presenter from providerProvider on every call, so whether callers share one instance
    // depends on that provider, not on this factory.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
