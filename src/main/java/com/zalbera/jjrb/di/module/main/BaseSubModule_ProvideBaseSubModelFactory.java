/*
 * Wraps BaseSubModule's model binding as a Dagger Factory. get() obtains a BaseSubModel from
 * modelProvider and routes it through provideBaseSubModel, which returns it as the contract
 * interface. The static proxy accepts the model directly instead of using a provider. Either path
 * raises NullPointerException if the module returns null.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.BaseSubContract;
import com.zalbera.jjrb.mvp.model.data.main.BaseSubModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseSubModule_ProvideBaseSubModelFactory implements Factory<BaseSubContract.Model> {
  private final BaseSubModule module;

  private final Provider<BaseSubModel> modelProvider;

  public BaseSubModule_ProvideBaseSubModelFactory(
      BaseSubModule module, Provider<BaseSubModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BaseSubContract.Model get() {
    // The provider is called on every get(), and this class caches nothing between calls.
    return Preconditions.checkNotNull(
        module.provideBaseSubModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseSubModule_ProvideBaseSubModelFactory create(
      BaseSubModule module, Provider<BaseSubModel> modelProvider) {
    return new BaseSubModule_ProvideBaseSubModelFactory(module, modelProvider);
  }

  /** Proxies {@link BaseSubModule#provideBaseSubModel(BaseSubModel)}. */
  public static BaseSubContract.Model proxyProvideBaseSubModel(
      BaseSubModule instance, BaseSubModel model) {
    return Preconditions.checkNotNull(
        instance.provideBaseSubModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
