/*
 * Supplies the LiveTaskView stored in a LiveUserModule by calling its getState method. The get
 * method and the static proxy share the same null check. A module built with a null view makes
 * either call throw NullPointerException rather than returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveTaskContract;

public final class LiveUserModuleProvideUserStateFactory implements Factory<LiveTaskContract.LiveTaskView> {
  private final LiveUserModule module;

  public LiveUserModuleProvideUserStateFactory(LiveUserModule module) {
    this.module = module;
  }

  public static LiveUserModuleProvideUserStateFactory create(LiveUserModule module) {
    return new LiveUserModuleProvideUserStateFactory(module);
  }

  public static LiveTaskContract.LiveTaskView proxyProvideUserState(LiveUserModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveTaskContract.LiveTaskView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
