/*
 * Adapts SeventhUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the RecordListView on every call, and proxyGetDelegate() does the same for a module passed in.
 * Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.RecordListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the RecordListView that SeventhUserModule received at construction. Nothing is cached here.
 */
public final class SeventhUserModuleProxyFactory implements Factory<RecordListContract.RecordListView> {
  /**
   * Fixed at construction. A null module fails only once get() runs, not when this factory is
   * built.
   */
  private final SeventhUserModule module;

  public SeventhUserModuleProxyFactory(SeventhUserModule module) {
    this.module = module;
  }

  @Override
  public RecordListContract.RecordListView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SeventhUserModuleProxyFactory create(SeventhUserModule module) {
    return new SeventhUserModuleProxyFactory(module);
  }

  /** Proxies {@link SeventhUserModule#getDelegate()}. */
  public static RecordListContract.RecordListView proxyGetDelegate(SeventhUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
