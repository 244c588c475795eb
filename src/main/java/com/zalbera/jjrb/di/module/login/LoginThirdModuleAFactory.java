/*
 * Supplies UserInfoContract.UserInfoModel to the graph. get() pulls a SetUserInfoModel from the
 * provider, passes it through LoginThirdModule.provideA, and refuses a null result. proxyProvideA
 * repeats that step for a caller that already holds the implementation, bypassing the provider.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.UserInfoContract;
import com.zalbera.jjrb.mvp.model.data.login.SetUserInfoModel;

/**
 * Builds the UserInfoModel by fetching a SetUserInfoModel from the provider and passing it
 * through provideA.
 */
public final class LoginThirdModuleAFactory implements Factory<UserInfoContract.UserInfoModel> {
  private final LoginThirdModule module;

  /**
   * Asked anew on every get(), so instance sharing across calls is decided by this provider's
   * scoping.
   */
  private final Provider<SetUserInfoModel> providerProvider;

  public LoginThirdModuleAFactory(LoginThirdModule module, Provider<SetUserInfoModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UserInfoContract.UserInfoModel get() {
    // If provideA returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginThirdModuleAFactory create(
      LoginThirdModule module, Provider<SetUserInfoModel> providerProvider) {
    return new LoginThirdModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginThirdModule#provideA(SetUserInfoModel)}. */
  public static UserInfoContract.UserInfoModel proxyProvideA(LoginThirdModule instance, SetUserInfoModel provide) {
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
