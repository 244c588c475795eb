/*
 * Hands out the UpdatePwdView stored in LoginFifthModule via provideB and throws if it is null.
 * create wraps a module in a new factory, while proxyProvideB calls provideB directly on the given
 * module.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.mvp.UpdatePasswordContract;

public final class LoginFifthModuleBFactory implements Factory<UpdatePasswordContract.UpdatePwdView> {
  /**
   * Holds the module itself rather than its view, so the view is read at each get().
   */
  private final LoginFifthModule module;

  public LoginFifthModuleBFactory(LoginFifthModule module) {
    this.module = module;
  }

  @Override
  public UpdatePasswordContract.UpdatePwdView get() {
    // Each call yields the identical object that was passed to the module's constructor.
    return Preconditions.checkNotNull(
        module.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFifthModuleBFactory create(
      LoginFifthModule module) {
    return new LoginFifthModuleBFactory(module);
  }

  /** Proxies {@link LoginFifthModule#provideB()}. */
  public static UpdatePasswordContract.UpdatePwdView proxyProvideB(LoginFifthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
