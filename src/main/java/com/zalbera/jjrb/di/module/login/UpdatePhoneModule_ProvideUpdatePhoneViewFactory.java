/*
 * Exposes UpdatePhoneModule's stored view through Dagger's Factory interface. get() and the static
 * proxy both call provideUpdatePhoneView, on the held module or on one passed in. Any null result
 * is turned into a NullPointerException by Preconditions.checkNotNull rather than being handed to
 * the presenter.
 */
package com.zalbera.jjrb.di.module.login;

import com.zalbera.jjrb.mvp.contract.login.UpdatePhoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdatePhoneModule_ProvideUpdatePhoneViewFactory implements Factory<UpdatePhoneContract.View> {
  private final UpdatePhoneModule module;

  public UpdatePhoneModule_ProvideUpdatePhoneViewFactory(UpdatePhoneModule module) {
    this.module = module;
  }

  @Override
  public UpdatePhoneContract.View get() {
    // No caching happens here; repeated calls re-read the module each time.
    return Preconditions.checkNotNull(module.provideUpdatePhoneView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatePhoneModule_ProvideUpdatePhoneViewFactory create(UpdatePhoneModule module) {
    return new UpdatePhoneModule_ProvideUpdatePhoneViewFactory(module);
  }

  /**
   * Proxies {@link UpdatePhoneModule#provideUpdatePhoneView()}.
   */
  public static UpdatePhoneContract.View proxyProvideUpdatePhoneView(UpdatePhoneModule instance) {
    return Preconditions.checkNotNull(instance.provideUpdatePhoneView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
