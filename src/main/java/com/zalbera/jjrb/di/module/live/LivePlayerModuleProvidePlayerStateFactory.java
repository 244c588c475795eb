/*
 * Supplies the LiveListView kept in a LivePlayerModule through its getState method. The get method
 * and the static proxy share one null check. A module created with a null view makes both calls
 * throw NullPointerException rather than returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveListContract;

public final class LivePlayerModuleProvidePlayerStateFactory implements Factory<LiveListContract.LiveListView> {
  private final LivePlayerModule module;

  public LivePlayerModuleProvidePlayerStateFactory(LivePlayerModule module) {
    this.module = module;
  }

  public static LivePlayerModuleProvidePlayerStateFactory create(LivePlayerModule module) {
    return new LivePlayerModuleProvidePlayerStateFactory(module);
  }

  public static LiveListContract.LiveListView proxyProvidePlayerState(LivePlayerModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveListContract.LiveListView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
