/*
 * Feeds MobileContract.MobileModel into the graph. It resolves an UpdatePhoneModel from its
 * provider, returns it as the interface type through provideA, and null-checks the result.
 * proxyProvideA does the same step for a caller that already holds the implementation.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.MobileContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePhoneModel;

/**
 * Builds the MobileModel by fetching a UpdatePhoneModel from the provider and passing it through
 * provideA.
 */
public final class LoginFourthModuleAFactory implements Factory<MobileContract.MobileModel> {
  private final LoginFourthModule module;

  /**
   * Asked again on every get(), so whether two calls share an instance depends on this provider's
   * own scoping.
   */
  private final Provider<UpdatePhoneModel> providerProvider;

  public LoginFourthModuleAFactory(LoginFourthModule module, Provider<UpdatePhoneModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MobileContract.MobileModel get() {
    // If provideA returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFourthModuleAFactory create(
      LoginFourthModule module, Provider<UpdatePhoneModel> providerProvider) {
    return new LoginFourthModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginFourthModule#provideA(UpdatePhoneModel)}. */
  public static MobileContract.MobileModel proxyProvideA(LoginFourthModule instance, UpdatePhoneModel provide) {
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
