package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;
import com.zalbera.jjrb.mvp.model.data.login.AccountLoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AccountLoginContract.Model to the Dagger graph by fetching an AccountLoginModel from
 * its provider and routing it through AccountLoginModule.provideAccountLoginModel, with a null
 * result rejected.
 */
public final class AccountLoginModule_ProvideAccountLoginModelFactory
    implements Factory<AccountLoginContract.Model> {
  private final AccountLoginModule module;

  private final Provider<AccountLoginModel> modelProvider;

  public AccountLoginModule_ProvideAccountLoginModelFactory(
      AccountLoginModule module, Provider<AccountLoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Every call goes back to modelProvider, so instance sharing is decided by that provider; a null
   * from the module raises NullPointerException with the fixed message.
   */
  @Override
  public AccountLoginContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideAccountLoginModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountLoginModule_ProvideAccountLoginModelFactory create(
      AccountLoginModule module, Provider<AccountLoginModel> modelProvider) {
    return new AccountLoginModule_ProvideAccountLoginModelFactory(module, modelProvider);
  }

  /**
   * Static route for a caller that already has the module and model; it runs the same null check
   * without a Provider.
   */
  public static AccountLoginContract.Model proxyProvideAccountLoginModel(
      AccountLoginModule instance, AccountLoginModel model) {
    return Preconditions.checkNotNull(
        instance.provideAccountLoginModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
