/*
 * Exposes the UserInfoView kept in LoginThirdModule via provideB and fails fast on null. create
 * wraps a module in a new factory, while proxyProvideB reads the view directly from a given
 * module.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.mvp.UserInfoContract;

public final class LoginThirdModuleBFactory implements Factory<UserInfoContract.UserInfoView> {
  /**
   * Holds the module, not the view, so each get() reads the view through provideB.
   */
  private final LoginThirdModule module;

  public LoginThirdModuleBFactory(LoginThirdModule module) {
    this.module = module;
  }

  @Override
  public UserInfoContract.UserInfoView get() {
    // Repeated calls return the same object given to the module's constructor.
    return Preconditions.checkNotNull(
        module.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginThirdModuleBFactory create(
      LoginThirdModule module) {
    return new LoginThirdModuleBFactory(module);
  }

  /** Proxies {@link LoginThirdModule#provideB()}. */
  public static UserInfoContract.UserInfoView proxyProvideB(LoginThirdModule instance) {
    return Preconditions.checkNotNull(
        instance.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
