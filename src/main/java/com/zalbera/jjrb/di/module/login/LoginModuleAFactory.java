/*
 * Supplies PasswordContract.PasswordModel. get() obtains a FindPwdModel from the provider, passes
 * it through LoginModule.provideA, and refuses a null result. The static proxyProvideA repeats
 * that step for a caller that already has the FindPwdModel.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.PasswordContract;
import com.zalbera.jjrb.mvp.model.data.login.FindPwdModel;

/**
 * Builds the PasswordModel by fetching a FindPwdModel from the provider and passing it
 * through provideA.
 */
public final class LoginModuleAFactory implements Factory<PasswordContract.PasswordModel> {
  private final LoginModule module;

  /**
   * Queried on every get() call, so reuse of the FindPwdModel depends on this provider's scoping.
   */
  private final Provider<FindPwdModel> providerProvider;

  public LoginModuleAFactory(LoginModule module, Provider<FindPwdModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PasswordContract.PasswordModel get() {
    // A null from provideA makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModuleAFactory create(
      LoginModule module, Provider<FindPwdModel> providerProvider) {
    return new LoginModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginModule#provideA(FindPwdModel)}. */
  public static PasswordContract.PasswordModel proxyProvideA(LoginModule instance, FindPwdModel provide) {
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
