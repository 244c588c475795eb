/*
 * Wraps SetUserInfoModule's view binding as a Dagger Factory. Each get() asks the module again and
 * keeps no result, and the static proxy makes the same call on a module passed in. Both paths use
 * Preconditions.checkNotNull, so a null view becomes a NullPointerException carrying the message
 * shown.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.SetUserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetUserInfoModule_ProvideSetUserInfoViewFactory implements Factory<SetUserInfoContract.View> {
  private final SetUserInfoModule module;

  public SetUserInfoModule_ProvideSetUserInfoViewFactory(SetUserInfoModule module) {
    this.module = module;
  }

  @Override
  public SetUserInfoContract.View get() {
    return Preconditions.checkNotNull(module.provideSetUserInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the public constructor; both hold the module reference without
   * checking it for null.
   */
  public static SetUserInfoModule_ProvideSetUserInfoViewFactory create(SetUserInfoModule module) {
    return new SetUserInfoModule_ProvideSetUserInfoViewFactory(module);
  }

  /**
   * Proxies {@link SetUserInfoModule#provideSetUserInfoView()}.
   */
  public static SetUserInfoContract.View proxyProvideSetUserInfoView(SetUserInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideSetUserInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
