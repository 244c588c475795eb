/*
 * Supplies the LiveReportListView held by a LiveMessageModule by calling its getState method. The
 * instance get and the static proxy run the same null check on the result. When the module was
 * built with a null view, either call throws NullPointerException instead of returning null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import live.mvp.LiveReportListContract;

public final class LiveMessageModuleProvideMessageStateFactory implements Factory<LiveReportListContract.LiveReportListView> {
  private final LiveMessageModule module;

  public LiveMessageModuleProvideMessageStateFactory(LiveMessageModule module) {
    this.module = module;
  }

  public static LiveMessageModuleProvideMessageStateFactory create(LiveMessageModule module) {
    return new LiveMessageModuleProvideMessageStateFactory(module);
  }

  public static LiveReportListContract.LiveReportListView proxyProvideMessageState(
      LiveMessageModule instance) {
    return Preconditions.checkNotNull(instance.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveReportListContract.LiveReportListView get() {
    return Preconditions.checkNotNull(module.getState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
