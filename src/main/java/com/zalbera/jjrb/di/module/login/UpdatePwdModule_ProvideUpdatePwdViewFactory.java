/*
 * Serves UpdatePwdModule's view via Dagger's Factory interface. Both get() and the static proxy
 * call provideUpdatePwdView, one on the held module and one on an argument.
 * Preconditions.checkNotNull throws NullPointerException if that view is null.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.UpdatePwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePwdModule_ProvideUpdatePwdViewFactory implements Factory<UpdatePwdContract.View> {
  private final UpdatePwdModule module;

  public UpdatePwdModule_ProvideUpdatePwdViewFactory(UpdatePwdModule module) {
    this.module = module;
  }

  @Override
  public UpdatePwdContract.View get() {
    // Each call goes back to the module; the factory stores no view itself.
    return Preconditions.checkNotNull(module.provideUpdatePwdView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatePwdModule_ProvideUpdatePwdViewFactory create(UpdatePwdModule module) {
    return new UpdatePwdModule_ProvideUpdatePwdViewFactory(module);
  }

  /**
   * Proxies {@link UpdatePwdModule#provideUpdatePwdView()}.
   */
  public static UpdatePwdContract.View proxyProvideUpdatePwdView(UpdatePwdModule instance) {
    return Preconditions.checkNotNull(instance.provideUpdatePwdView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
