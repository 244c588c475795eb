/*
 * Exposes the PasswordView held by LoginModule via provideB and rejects null. create wraps a
 * module in a new factory, and proxyProvideB reads the view directly from a given module.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.mvp.PasswordContract;

public final class LoginModuleBFactory implements Factory<PasswordContract.PasswordView> {
  /**
   * The module is kept, not the view, so the view is fetched on each get().
   */
  private final LoginModule module;

  public LoginModuleBFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public PasswordContract.PasswordView get() {
    // Each call returns the same object given to the module's constructor.
    return Preconditions.checkNotNull(
        module.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModuleBFactory create(
      LoginModule module) {
    return new LoginModuleBFactory(module);
  }

  /** Proxies {@link LoginModule#provideB()}. */
  public static PasswordContract.PasswordView proxyProvideB(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
