/*
 * Serves the NotificationContract.NotificationView binding by calling
 * EleventhUserModule.getDelegate. get() uses the module fixed in the constructor, the static proxy
 * uses one the caller passes, and both apply the same null check.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.NotificationContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the NotificationView that EleventhUserModule received at construction. Nothing is cached here.
 */
public final class EleventhUserModuleProxyFactory implements Factory<NotificationContract.NotificationView> {
  private final EleventhUserModule module;

  public EleventhUserModuleProxyFactory(EleventhUserModule module) {
    this.module = module;
  }

  @Override
  public NotificationContract.NotificationView get() {
    // A module constructed with a null delegate is accepted and fails only here, with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EleventhUserModuleProxyFactory create(EleventhUserModule module) {
    return new EleventhUserModuleProxyFactory(module);
  }

  /** Proxies {@link EleventhUserModule#getDelegate()}. */
  public static NotificationContract.NotificationView proxyGetDelegate(EleventhUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
