/*
 * Supplies the LiveRoomView held by a LiveRoomModule by calling its getState method. The get
 * method and the static proxy apply the same null check. If the module was built with a null view,
 * either call throws NullPointerException instead of handing out null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveRoomContract;

public final class LiveRoomModuleProvideRoomStateFactory implements Factory<LiveRoomContract.LiveRoomView> {
  private final LiveRoomModule module;

  public LiveRoomModuleProvideRoomStateFactory(LiveRoomModule module) {
    this.module = module;
  }

  public static LiveRoomModuleProvideRoomStateFactory create(LiveRoomModule module) {
    return new LiveRoomModuleProvideRoomStateFactory(module);
  }

  public static LiveRoomContract.LiveRoomView proxyProvideRoomState(LiveRoomModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveRoomContract.LiveRoomView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
