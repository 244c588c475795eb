package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.UserInfoContract;
import usermodel.UserInfoModelImpl;

/**
 * Builds the UserInfoModel by fetching a UserInfoModelImpl from the provider and passing it
 * through provideA.
 */
public final class LoginThirdModuleAFactory implements Factory<UserInfoContract.UserInfoModel> {
  private final LoginThirdModule module;

  private final Provider<UserInfoModelImpl> providerProvider;

  public LoginThirdModuleAFactory(LoginThirdModule module, Provider<UserInfoModelImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UserInfoContract.UserInfoModel get() {
    // Asks the provider on every call. Throws NullPointerException with this message if provideA
    // returns null.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginThirdModuleAFactory create(
      LoginThirdModule module, Provider<UserInfoModelImpl> providerProvider) {
    return new LoginThirdModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginThirdModule#provideA(UserInfoModelImpl)}. */
  public static UserInfoContract.UserInfoModel proxyProvideA(LoginThirdModule instance, UserInfoModelImpl provide) {
    // Same null check, for a caller that already holds the implementation and bypasses the
    // provider.
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
