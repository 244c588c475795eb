/*
 * Supplies the LiveAdvanceListView kept in a LiveStreamModule through its getState method. The
 * instance get and the static proxy both pass the result to Preconditions.checkNotNull. A module
 * constructed with a null view therefore throws NullPointerException on either call instead of
 * returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveAdvanceListContract;

public final class LiveStreamModuleProvideStreamStateFactory implements Factory<LiveAdvanceListContract.LiveAdvanceListView> {
  private final LiveStreamModule module;

  public LiveStreamModuleProvideStreamStateFactory(LiveStreamModule module) {
    this.module = module;
  }

  public static LiveStreamModuleProvideStreamStateFactory create(LiveStreamModule module) {
    return new LiveStreamModuleProvideStreamStateFactory(module);
  }

  public static LiveAdvanceListContract.LiveAdvanceListView proxyProvideStreamState(LiveStreamModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveAdvanceListContract.LiveAdvanceListView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
