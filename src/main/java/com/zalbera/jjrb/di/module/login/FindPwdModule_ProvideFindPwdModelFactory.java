package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.FindPwdContract;
import com.zalbera.jjrb.mvp.model.data.login.FindPwdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FindPwdContract.Model to the Dagger graph by drawing a FindPwdModel from its provider
 * and passing it through FindPwdModule.provideFindPwdModel, refusing a null result.
 */
public final class FindPwdModule_ProvideFindPwdModelFactory implements Factory<FindPwdContract.Model> {
  private final FindPwdModule module;

  private final Provider<FindPwdModel> modelProvider;

  public FindPwdModule_ProvideFindPwdModelFactory(
      FindPwdModule module, Provider<FindPwdModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call fetches a fresh value from modelProvider, so reuse depends on that provider; a null
   * from the module raises NullPointerException with the fixed message.
   */
  @Override
  public FindPwdContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideFindPwdModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FindPwdModule_ProvideFindPwdModelFactory create(
      FindPwdModule module, Provider<FindPwdModel> modelProvider) {
    return new FindPwdModule_ProvideFindPwdModelFactory(module, modelProvider);
  }

  /**
   * Static path for callers holding the module and model already, same null check with no
   * Provider.
   */
  public static FindPwdContract.Model proxyProvideFindPwdModel(
      FindPwdModule instance, FindPwdModel model) {
    return Preconditions.checkNotNull(
        instance.provideFindPwdModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
