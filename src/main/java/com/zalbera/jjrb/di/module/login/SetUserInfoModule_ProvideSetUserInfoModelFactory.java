package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.SetUserInfoContract;
import com.zalbera.jjrb.mvp.model.data.login.SetUserInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SetUserInfoContract.Model to the Dagger graph by fetching a SetUserInfoModel from its
 * provider and routing it through SetUserInfoModule.provideSetUserInfoModel, refusing a null
 * result.
 */
public final class SetUserInfoModule_ProvideSetUserInfoModelFactory
    implements Factory<SetUserInfoContract.Model> {
  private final SetUserInfoModule module;

  private final Provider<SetUserInfoModel> modelProvider;

  public SetUserInfoModule_ProvideSetUserInfoModelFactory(
      SetUserInfoModule module, Provider<SetUserInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Every call returns to modelProvider, so instance sharing is decided by that provider; a null
   * from the module raises NullPointerException carrying the fixed message.
   */
  @Override
  public SetUserInfoContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideSetUserInfoModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetUserInfoModule_ProvideSetUserInfoModelFactory create(
      SetUserInfoModule module, Provider<SetUserInfoModel> modelProvider) {
    return new SetUserInfoModule_ProvideSetUserInfoModelFactory(module, modelProvider);
  }

  /**
   * Static route for a caller already holding the module and model; it runs the same null check
   * without going through a Provider.
   */
  public static SetUserInfoContract.Model proxyProvideSetUserInfoModel(
      SetUserInfoModule instance, SetUserInfoModel model) {
    return Preconditions.checkNotNull(
        instance.provideSetUserInfoModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
