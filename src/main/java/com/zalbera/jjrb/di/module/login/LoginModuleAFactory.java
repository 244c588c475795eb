package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.PasswordContract;
import usermodel.PasswordModelImpl;

/**
 * Builds the PasswordModel by fetching a PasswordModelImpl from the provider and passing it
 * through provideA.
 */
public final class LoginModuleAFactory implements Factory<PasswordContract.PasswordModel> {
  private final LoginModule module;

  private final Provider<PasswordModelImpl> providerProvider;

  public LoginModuleAFactory(LoginModule module, Provider<PasswordModelImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PasswordContract.PasswordModel get() {
    // Asks the provider on every call. Throws NullPointerException with this message if provideA
    // returns null.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModuleAFactory create(
      LoginModule module, Provider<PasswordModelImpl> providerProvider) {
    return new LoginModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginModule#provideA(PasswordModelImpl)}. */
  public static PasswordContract.PasswordModel proxyProvideA(LoginModule instance, PasswordModelImpl provide) {
    // Same null check, for a caller that already holds the implementation and bypasses the
    // provider.
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
