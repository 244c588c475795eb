/*
 * Returns the MobileView kept in LoginFourthModule through provideB and throws on null. create
 * builds a factory for a module, and proxyProvideB reads the view straight from a given module
 * instance.
 */
package com.zalbera.jjrb.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import user.mvp.MobileContract;

public final class LoginFourthModuleBFactory implements Factory<MobileContract.MobileView> {
  /**
   * Keeps a reference to the module, not to the view, so each get() goes through provideB.
   */
  private final LoginFourthModule module;

  public LoginFourthModuleBFactory(LoginFourthModule module) {
    this.module = module;
  }

  @Override
  public MobileContract.MobileView get() {
    // Repeated calls return the very object given to the module's constructor.
    return Preconditions.checkNotNull(
        module.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginFourthModuleBFactory create(
      LoginFourthModule module) {
    return new LoginFourthModuleBFactory(module);
  }

  /** Proxies {@link LoginFourthModule#provideB()}. */
  public static MobileContract.MobileView proxyProvideB(LoginFourthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
