/*
 * Makes UpdatePwdModule's model binding usable as a Dagger Factory. On each get(), an
 * UpdatePwdModel is fetched from modelProvider and handed to provideUpdatePwdModel, which returns
 * it under the contract type. The static proxy does the same with a caller-supplied model and no
 * provider. A null result from the module throws NullPointerException on either path.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.UpdatePwdContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePwdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatePwdModule_ProvideUpdatePwdModelFactory implements Factory<UpdatePwdContract.Model> {
  private final UpdatePwdModule module;

  private final Provider<UpdatePwdModel> modelProvider;

  public UpdatePwdModule_ProvideUpdatePwdModelFactory(
      UpdatePwdModule module, Provider<UpdatePwdModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpdatePwdContract.Model get() {
    // modelProvider is consulted afresh per call; nothing is cached in this factory.
    return Preconditions.checkNotNull(
        module.provideUpdatePwdModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatePwdModule_ProvideUpdatePwdModelFactory create(
      UpdatePwdModule module, Provider<UpdatePwdModel> modelProvider) {
    return new UpdatePwdModule_ProvideUpdatePwdModelFactory(module, modelProvider);
  }

  /** Proxies {@link UpdatePwdModule#provideUpdatePwdModel(UpdatePwdModel)}. */
  public static UpdatePwdContract.Model proxyProvideUpdatePwdModel(
      UpdatePwdModule instance, UpdatePwdModel model) {
    return Preconditions.checkNotNull(
        instance.provideUpdatePwdModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
