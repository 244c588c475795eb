/*
 * Returns the LoginView held in LoginSecondModule through provideB and throws if it is null.
 * create builds a factory for a module, and proxyProvideB reads the view straight from a given
 * module.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.mvp.LoginContract;

public final class LoginSecondModuleBFactory implements Factory<LoginContract.LoginView> {
  /**
   * Stores the module rather than its view, so each get() asks provideB again.
   */
  private final LoginSecondModule module;

  public LoginSecondModuleBFactory(LoginSecondModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    // Every call yields the identical object passed to the module's constructor.
    return Preconditions.checkNotNull(
        module.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginSecondModuleBFactory create(
      LoginSecondModule module) {
    return new LoginSecondModuleBFactory(module);
  }

  /** Proxies {@link LoginSecondModule#provideB()}. */
  public static LoginContract.LoginView proxyProvideB(LoginSecondModule instance) {
    return Preconditions.checkNotNull(
        instance.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
