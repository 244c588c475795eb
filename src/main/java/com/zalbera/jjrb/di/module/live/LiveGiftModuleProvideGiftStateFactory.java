/*
 * Supplies the LiveHomeListView kept in a LiveGiftModule through its getState method. The get
 * method and the static proxy both pass the result to Preconditions.checkNotNull. A module created
 * with a null view therefore throws NullPointerException on either call instead of returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveHomeListContract;

public final class LiveGiftModuleProvideGiftStateFactory implements Factory<LiveHomeListContract.LiveHomeListView> {
  private final LiveGiftModule module;

  public LiveGiftModuleProvideGiftStateFactory(LiveGiftModule module) {
    this.module = module;
  }

  public static LiveGiftModuleProvideGiftStateFactory create(LiveGiftModule module) {
    return new LiveGiftModuleProvideGiftStateFactory(module);
  }

  public static LiveHomeListContract.LiveHomeListView proxyProvideGiftState(LiveGiftModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveHomeListContract.LiveHomeListView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
