/*
 * Supplies LiveDetailContract.View by asking NoahLiveDetailModule.provideView on every get() and
 * storing nothing. A module built with a null view makes the first request throw
 * NullPointerException rather than inject null.
 */
package com.dravator.live.di;

import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoahLiveDetailModule_ProvideViewFactory
    implements Factory<LiveDetailContract.View> {
  private final NoahLiveDetailModule module;

  public NoahLiveDetailModule_ProvideViewFactory(NoahLiveDetailModule module) {
    this.module = module;
  }

  @Override
  public LiveDetailContract.View get() {
    return proxyProvideView(module);
  }

  /**
   * Equivalent to the constructor; the component uses this form when wiring its provider graph.
   */
  public static NoahLiveDetailModule_ProvideViewFactory create(NoahLiveDetailModule module) {
    return new NoahLiveDetailModule_ProvideViewFactory(module);
  }

  public static LiveDetailContract.View proxyProvideView(NoahLiveDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
