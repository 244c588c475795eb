/*
 * Supplies LiveListContract.LiveListView by calling LiveFragmentModule.provideView on each get(),
 * without caching. If the module was constructed with a null view, the first request throws
 * NullPointerException instead of injecting null.
 */
package com.dravator.live.di;

import app.live.LiveListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveFragmentModule_ProvideViewFactory
    implements Factory<LiveListContract.LiveListView> {
  private final LiveFragmentModule module;

  public LiveFragmentModule_ProvideViewFactory(LiveFragmentModule module) {
    this.module = module;
  }

  @Override
  public LiveListContract.LiveListView get() {
    return proxyProvideView(module);
  }

  public static LiveFragmentModule_ProvideViewFactory create(LiveFragmentModule module) {
    return new LiveFragmentModule_ProvideViewFactory(module);
  }

  public static LiveListContract.LiveListView proxyProvideView(LiveFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
