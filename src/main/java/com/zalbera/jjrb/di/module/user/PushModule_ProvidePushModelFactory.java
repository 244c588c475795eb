/*
 * Supplies PushContract.Model by fetching a PushModel from its provider and passing it through
 * PushModule.providePushModel, which returns it as-is. Nothing is cached here, so each get()
 * repeats the provider call. A null result throws a NullPointerException.
 */
package com.zalbera.jjrb.di.module.user;

import com.zalbera.jjrb.mvp.contract.user.PushContract;
import com.zalbera.jjrb.mvp.model.data.user.PushModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushModelFactory implements Factory<PushContract.Model> {
  private final PushModule module;

  /**
   * Only consulted inside get(); the constructor just keeps the reference.
   */
  private final Provider<PushModel> modelProvider;

  public PushModule_ProvidePushModelFactory(PushModule module, Provider<PushModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PushContract.Model get() {  
    return Preconditions.checkNotNull(
        module.providePushModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PushModule_ProvidePushModelFactory create(PushModule module, Provider<PushModel> modelProvider) {  
    return new PushModule_ProvidePushModelFactory(module, modelProvider);
  }

  /** Proxies {@link PushModule#providePushModel(PushModel)}. */
  public static PushContract.Model proxyProvidePushModel(PushModule instance, PushModel model) {  
    // Static path for a caller that already has a PushModel; it bypasses the provider and keeps
    // the null check.
    return Preconditions.checkNotNull(
        instance.providePushModel(model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
