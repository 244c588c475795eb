/*
 * Feeds the update-password model into the graph. The constructor or create pairs the module with
 * a provider, and get() resolves the provider first, then delegates to provideA and checks the
 * result for null. proxyProvideA skips the provider for callers that already hold an
 * UpdatePwdModel.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.mvp.UpdatePasswordContract;
import com.zalbera.jjrb.mvp.model.data.login.UpdatePwdModel;

/**
 * Builds the UpdatePwdModel by fetching an UpdatePwdModel from the provider and passing it
 * through provideA.
 */
public final class LoginFifthModuleAFactory implements Factory<UpdatePasswordContract.UpdatePwdModel> {
  private final LoginFifthModule module;

  /**
   * Called anew on each get(), so instance reuse depends entirely on how this provider is scoped.
   */
  private final Provider<UpdatePwdModel> providerProvider;

  public LoginFifthModuleAFactory(LoginFifthModule module, Provider<UpdatePwdModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UpdatePasswordContract.UpdatePwdModel get() {
    // The provider is resolved before provideA runs, and a null return throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideA(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFifthModuleAFactory create(
      LoginFifthModule module, Provider<UpdatePwdModel> providerProvider) {
    return new LoginFifthModuleAFactory(module, providerProvider);
  }

  /** Proxies {@link LoginFifthModule#provideA(UpdatePwdModel)}. */
  public static UpdatePasswordContract.UpdatePwdModel proxyProvideA(LoginFifthModule instance, UpdatePwdModel provide) {
    return Preconditions.checkNotNull(
        instance.provideA(provide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
