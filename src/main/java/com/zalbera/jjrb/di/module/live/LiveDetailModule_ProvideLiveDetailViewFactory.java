/*
 * Supplies LiveDetailContract.View by asking LiveDetailModule for the view it was built with; if
 * the module was constructed with a null view, get throws instead of returning it.
 */
package com.zalbera.jjrb.di.module.live;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveDetailModule_ProvideLiveDetailViewFactory implements Factory<LiveDetailContract.View> {
  private final LiveDetailModule module;

  public LiveDetailModule_ProvideLiveDetailViewFactory(LiveDetailModule module) {
    this.module = module;
  }

  @Override
  public LiveDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLiveDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveDetailModule_ProvideLiveDetailViewFactory create(LiveDetailModule module) {
    return new LiveDetailModule_ProvideLiveDetailViewFactory(module);
  }

  /**
   * Static variant that takes the module directly and applies the same non-null rule without
   * creating a factory.
   */
  public static LiveDetailContract.View proxyProvideLiveDetailView(LiveDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiveDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
