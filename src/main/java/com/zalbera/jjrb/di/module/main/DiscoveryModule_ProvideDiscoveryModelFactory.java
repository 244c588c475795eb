/*
 * Adapts DiscoveryModule's model binding to Dagger's Factory. Each get() takes a DiscoveryModel
 * from modelProvider and passes it to provideDiscoveryModel, getting it back under the contract
 * type. The static proxy takes the model as an argument and uses no provider. A null return throws
 * NullPointerException on both paths.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.DiscoveryContract;
import com.zalbera.jjrb.mvp.model.data.main.DiscoveryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoveryModule_ProvideDiscoveryModelFactory implements Factory<DiscoveryContract.Model> {
  private final DiscoveryModule module;

  private final Provider<DiscoveryModel> modelProvider;

  public DiscoveryModule_ProvideDiscoveryModelFactory(
      DiscoveryModule module, Provider<DiscoveryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoveryContract.Model get() {
    // Nothing is cached; a new request to modelProvider is made on each call.
    return Preconditions.checkNotNull(
        module.provideDiscoveryModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiscoveryModule_ProvideDiscoveryModelFactory create(
      DiscoveryModule module, Provider<DiscoveryModel> modelProvider) {
    return new DiscoveryModule_ProvideDiscoveryModelFactory(module, modelProvider);
  }

  /** Proxies {@link DiscoveryModule#provideDiscoveryModel(DiscoveryModel)}. */
  public static DiscoveryContract.Model proxyProvideDiscoveryModel(
      DiscoveryModule instance, DiscoveryModel model) {
    return Preconditions.checkNotNull(
        instance.provideDiscoveryModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
