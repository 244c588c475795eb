/*
 * Supplies SearchContract.View by calling SearchModule.provideSearchView and turning a null result
 * into NullPointerException with the message below. get() uses the stored module, while the static
 * proxy uses a module passed in.
 */
package com.zalbera.jjrb.di.module.search;

import com.zalbera.jjrb.mvp.contract.search.SearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchViewFactory implements Factory<SearchContract.View> {
  private final SearchModule module;

  public SearchModule_ProvideSearchViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideSearchViewFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchViewFactory(module);
  }

  public static SearchContract.View proxyProvideSearchView(SearchModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
