/*
 * Supplies AccountLoginContract.View by returning what AccountLoginModule.provideAccountLoginView
 * gives back, which is the view handed to the module's constructor; a null view makes get throw.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.AccountLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountLoginModule_ProvideAccountLoginViewFactory
    implements Factory<AccountLoginContract.View> {
  private final AccountLoginModule module;

  public AccountLoginModule_ProvideAccountLoginViewFactory(AccountLoginModule module) {
    this.module = module;
  }

  @Override
  public AccountLoginContract.View get() {
    return Preconditions.checkNotNull(
        module.provideAccountLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountLoginModule_ProvideAccountLoginViewFactory create(AccountLoginModule module) {
    return new AccountLoginModule_ProvideAccountLoginViewFactory(module);
  }

  /**
   * Static variant taking the module directly, with the same null rule and no factory instance
   * needed.
   */
  public static AccountLoginContract.View proxyProvideAccountLoginView(AccountLoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
