/*
 * Supplies LoginContract.LoginModel. get() resolves a PhoneLoginModel from its provider, passes it
 * through LoginSecondModule.provideA, and null-checks the result. proxyProvideA does the same for
 * a caller that already holds a PhoneLoginModel, without any provider.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.LoginContract;
import com.zalbera.jjrb.mvp.model.data.login.PhoneLoginModel;

/**
 * Builds the LoginModel by fetching a PhoneLoginModel from the provider and passing it through
 * provideA.
 */
public final class LoginSecondModuleAFactory implements Factory<LoginContract.LoginModel> {
  private final LoginSecondModule module;

  /**
   * Called again on every get(), so whether calls share a PhoneLoginModel depends on this
   * provider's scoping.
   */
  private final Provider<PhoneLoginModel> providerProvider;

  public LoginSecondModuleAFactory(LoginSecondModule module, Provider<PhoneLoginModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LoginContract.LoginModel get() {
    // The provider is read before provideA runs; a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginSecondModuleAFactory create(
      LoginSecondModule module, Provider<PhoneLoginModel> providerProvider) {
    return new LoginSecondModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginSecondModule#provideA(PhoneLoginModel)}. */
  public static LoginContract.LoginModel proxyProvideA(LoginSecondModule instance, PhoneLoginModel provide) {
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
