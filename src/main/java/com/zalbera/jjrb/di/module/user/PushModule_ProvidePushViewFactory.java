/*
 * Supplies the PushContract.View held by a PushModule by calling providePushView on every get().
 * The same constructor-supplied instance comes back each time, and a null one throws a
 * NullPointerException.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.PushContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvidePushViewFactory implements Factory<PushContract.View> {
  private final PushModule module;

  public PushModule_ProvidePushViewFactory(PushModule module) {  
    this.module = module;
  }

  @Override
  public PushContract.View get() {  
    return Preconditions.checkNotNull(
        module.providePushView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PushModule_ProvidePushViewFactory create(PushModule module) {  
    return new PushModule_ProvidePushViewFactory(module);
  }

  /** Proxies {@link PushModule#providePushView()}. */
  public static PushContract.View proxyProvidePushView(PushModule instance) {  
    // Static equivalent of get() for a caller-held module, with the same null check.
    return Preconditions.checkNotNull(
        instance.providePushView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
