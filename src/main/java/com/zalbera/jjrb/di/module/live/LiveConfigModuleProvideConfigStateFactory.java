/*
 * Supplies the NoahVideoView stored in a LiveConfigModule by calling its getState method. The get
 * method and the static proxy apply the same null check. If the module was constructed with a null
 * view, both calls throw NullPointerException rather than handing out null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.NoahVideoContract;

public final class LiveConfigModuleProvideConfigStateFactory implements Factory<NoahVideoContract.NoahVideoView> {
  private final LiveConfigModule module;

  public LiveConfigModuleProvideConfigStateFactory(LiveConfigModule module) {
    this.module = module;
  }

  public static LiveConfigModuleProvideConfigStateFactory create(LiveConfigModule module) {
    return new LiveConfigModuleProvideConfigStateFactory(module);
  }

  public static NoahVideoContract.NoahVideoView proxyProvideConfigState(LiveConfigModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NoahVideoContract.NoahVideoView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
