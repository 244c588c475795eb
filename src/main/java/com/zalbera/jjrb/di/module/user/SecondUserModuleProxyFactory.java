/*
 * Adapts SecondUserModule.getDelegate() to the Factory interface. get() asks the held module for
 * the CommentListView on every call, and proxyGetDelegate() does the same for a module passed in.
 * Both throw NullPointerException with the given message when the view is null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CommentListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the CommentListView that SecondUserModule received at construction. Nothing is cached here.
 */
public final class SecondUserModuleProxyFactory implements Factory<CommentListContract.CommentListView> {
  /**
   * Fixed at construction. A null module fails only once get() runs, not when this factory is
   * built.
   */
  private final SecondUserModule module;

  public SecondUserModuleProxyFactory(SecondUserModule module) {
    this.module = module;
  }

  @Override
  public CommentListContract.CommentListView get() {
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecondUserModuleProxyFactory create(SecondUserModule module) {
    return new SecondUserModuleProxyFactory(module);
  }

  /** Proxies {@link SecondUserModule#getDelegate()}. */
  public static CommentListContract.CommentListView proxyGetDelegate(SecondUserModule instance) {
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
