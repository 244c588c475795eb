/*
 * Returns the TopicModule's stored delegate, with a null check on get and on the static proxy.
 */
package com.zalbera.jjrb.di.module.topic;

import app.contract.TopicContracts.TopicDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicModuleGetDelegateFactory implements Factory<TopicDelegate> {
  private final TopicModule module;

  public TopicModuleGetDelegateFactory(TopicModule module) {
    this.module = module;
  }

  @Override
  public TopicDelegate get() {
    // A module constructed with a null delegate causes NullPointerException here with the message
    // below.
    return Preconditions.checkNotNull(
        module.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TopicModuleGetDelegateFactory create(TopicModule module) {
    return new TopicModuleGetDelegateFactory(module);
  }

  /** Proxies {@link TopicModule#getDelegate()}. */
  public static TopicDelegate proxyGetDelegate(TopicModule instance) {
    // Public form of get() that takes any module instance, so callers outside this package can
    // reach getDelegate.
    return Preconditions.checkNotNull(
        instance.getDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
