/*
 * Supplies DiscoveryContract.DiscoveryModel by taking a DiscoveryModel from modelProvider and
 * routing it through MainChildFragmentModule.provideDiscoveryModel. Module and provider are fixed
 * at construction; nothing is cached, so each get() repeats the lookup.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.DiscoveryContract;
import app.news.model.DiscoveryModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainChildFragmentModule_ProvideDiscoveryModelFactory implements Factory<DiscoveryContract.DiscoveryModel> {
  private final MainChildFragmentModule module;

  private final Provider<DiscoveryModel> modelProvider;

  public MainChildFragmentModule_ProvideDiscoveryModelFactory(MainChildFragmentModule module, Provider<DiscoveryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoveryContract.DiscoveryModel get() {
    // The provider call comes first; the module returns a null DiscoveryModel as is, and it is
    // then rejected with NullPointerException.
    return Preconditions.checkNotNull(module.provideDiscoveryModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainChildFragmentModule_ProvideDiscoveryModelFactory create(MainChildFragmentModule module, Provider<DiscoveryModel> modelProvider) {
    return new MainChildFragmentModule_ProvideDiscoveryModelFactory(module, modelProvider);
  }
}
