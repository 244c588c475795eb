/*
 * Lets Dagger obtain BriveZaModule's model binding as a Factory or through a static proxy that
 * takes the model as an argument. The result is never null: Preconditions.checkNotNull throws
 * NullPointerException with the message shown if provideBriveZaModel returns null. Each get()
 * calls modelProvider before the module method and caches nothing.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.BriveZaContract;
import com.zalbera.jjrb.mvp.model.data.main.BriveZaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds BriveZaContract.Model from a model taken from modelProvider and passed through the
 * module.
 */
public final class BriveZaModule_ProvideBriveZaModelFactory implements Factory<BriveZaContract.Model> {
  private final BriveZaModule module;

  private final Provider<BriveZaModel> modelProvider;

  public BriveZaModule_ProvideBriveZaModelFactory(
      BriveZaModule module, Provider<BriveZaModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BriveZaContract.Model get() {
    // modelProvider.get() is evaluated first, so any failure in building the model surfaces here
    // before the module is reached.
    return Preconditions.checkNotNull(
        module.provideBriveZaModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BriveZaModule_ProvideBriveZaModelFactory create(
      BriveZaModule module, Provider<BriveZaModel> modelProvider) {
    return new BriveZaModule_ProvideBriveZaModelFactory(module, modelProvider);
  }

  /** Proxies {@link BriveZaModule#provideBriveZaModel(BriveZaModel)}. */
  public static BriveZaContract.Model proxyProvideBriveZaModel(
      BriveZaModule instance, BriveZaModel model) {
    return Preconditions.checkNotNull(
        instance.provideBriveZaModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
