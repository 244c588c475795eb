/*
 * Hands out the SearchSubscribeContract.View stored in SearchSubscribeModule.
 * provideSearchSubscribeView returns the constructor argument as is, so a module built with a null
 * view makes both get() and proxyProvideSearchSubscribeView throw NullPointerException with the
 * message below.
 */
package com.zalbera.jjrb.di.module.search;

import com.zalbera.jjrb.mvp.contract.search.SearchSubscribeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchSubscribeModule_ProvideSearchSubscribeViewFactory implements Factory<SearchSubscribeContract.View> {
  private final SearchSubscribeModule module;

  public SearchSubscribeModule_ProvideSearchSubscribeViewFactory(SearchSubscribeModule module) {
    this.module = module;
  }

  @Override
  public SearchSubscribeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSearchSubscribeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchSubscribeModule_ProvideSearchSubscribeViewFactory create(
      SearchSubscribeModule module) {
    return new SearchSubscribeModule_ProvideSearchSubscribeViewFactory(module);
  }

  /**
   * Static form for a caller holding the module directly; it creates no factory and repeats the
   * same null check.
   */
  public static SearchSubscribeContract.View proxyProvideSearchSubscribeView(
      SearchSubscribeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchSubscribeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
