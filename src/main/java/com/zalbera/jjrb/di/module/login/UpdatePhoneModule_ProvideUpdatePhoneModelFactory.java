/*
 * Adapts UpdatePhoneModule's model binding to Dagger's Factory. Each get() first pulls an
 * UpdatePhoneModel from modelProvider, then passes it through provideUpdatePhoneModel, which
 * returns it typed as the contract interface. The static proxy skips the provider and takes the
 * model as an argument. Both paths throw NullPointerException when the module returns null.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.UpdatePhoneContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePhoneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatePhoneModule_ProvideUpdatePhoneModelFactory implements Factory<UpdatePhoneContract.Model> {
  private final UpdatePhoneModule module;

  private final Provider<UpdatePhoneModel> modelProvider;

  public UpdatePhoneModule_ProvideUpdatePhoneModelFactory(
      UpdatePhoneModule module, Provider<UpdatePhoneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpdatePhoneContract.Model get() {
    // modelProvider.get() runs on every call and this class keeps no result, so whether callers
    // share one instance depends on that provider.
    return Preconditions.checkNotNull(
        module.provideUpdatePhoneModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatePhoneModule_ProvideUpdatePhoneModelFactory create(
      UpdatePhoneModule module, Provider<UpdatePhoneModel> modelProvider) {
    return new UpdatePhoneModule_ProvideUpdatePhoneModelFactory(module, modelProvider);
  }

  /** Proxies {@link UpdatePhoneModule#provideUpdatePhoneModel(UpdatePhoneModel)}. */
  public static UpdatePhoneContract.Model proxyProvideUpdatePhoneModel(
      UpdatePhoneModule instance, UpdatePhoneModel model) {
    return Preconditions.checkNotNull(
        instance.provideUpdatePhoneModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
