/*
 * Serves the RecordDetailContract.RecordDetailView binding by calling
 * EighthUserModule.getDelegate. get() uses the module fixed in the constructor, the static proxy
 * uses one the caller passes, and both apply the same null check.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.RecordDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the RecordDetailView that EighthUserModule received at construction. Nothing is cached here.
 */
public final class EighthUserModuleProxyFactory implements Factory<RecordDetailContract.RecordDetailView> {
  private final EighthUserModule module;

  public EighthUserModuleProxyFactory(EighthUserModule module) {
    this.module = module;
  }

  @Override
  public RecordDetailContract.RecordDetailView get() {
    // A module built with a null delegate is accepted and fails only here, with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EighthUserModuleProxyFactory create(EighthUserModule module) {
    return new EighthUserModuleProxyFactory(module);
  }

  /** Proxies {@link EighthUserModule#getDelegate()}. */
  public static RecordDetailContract.RecordDetailView proxyGetDelegate(EighthUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
