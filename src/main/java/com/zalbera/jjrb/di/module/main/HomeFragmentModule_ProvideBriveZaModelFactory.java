/*
 * Turns a BriveZaModel from modelProvider into the BriveZaContract.BriveZaModel binding by passing
 * it through HomeFragmentModule.provideBriveZaModel. get() and the static proxy share the same
 * null check; get() draws its argument from the provider, while the proxy takes it from the
 * caller.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.BriveZaContract;
import app.news.model.BriveZaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideBriveZaModelFactory implements Factory<BriveZaContract.BriveZaModel> {
  private final HomeFragmentModule module;

  private final Provider<BriveZaModel> modelProvider;

  public HomeFragmentModule_ProvideBriveZaModelFactory(
      HomeFragmentModule module, Provider<BriveZaModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BriveZaContract.BriveZaModel get() {
    // Each call asks modelProvider anew and keeps nothing; since provideBriveZaModel returns its
    // argument, a null model from the provider ends in a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideBriveZaModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeFragmentModule_ProvideBriveZaModelFactory create(
      HomeFragmentModule module, Provider<BriveZaModel> modelProvider) {
    return new HomeFragmentModule_ProvideBriveZaModelFactory(module, modelProvider);
  }

  public static BriveZaContract.BriveZaModel proxyProvideBriveZaModel(
      HomeFragmentModule instance, BriveZaModel model) {
    return Preconditions.checkNotNull(
        instance.provideBriveZaModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
