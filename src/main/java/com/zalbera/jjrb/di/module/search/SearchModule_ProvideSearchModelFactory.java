/*
 * Exposes a SearchModel as SearchContract.Model by passing the instance from modelProvider to
 * SearchModule.provideSearchModel and rejecting a null result with NullPointerException. get()
 * serves the injection graph, and the static proxy serves callers that already hold a SearchModel.
 */
package com.zalbera.jjrb.di.module.search;

import com.zalbera.jjrb.mvp.contract.search.SearchContract;
import com.zalbera.jjrb.mvp.model.data.search.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchModelFactory implements Factory<SearchContract.Model> {
  private final SearchModule module;

  private final Provider<SearchModel> modelProvider;

  public SearchModule_ProvideSearchModelFactory(
      SearchModule module, Provider<SearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideSearchModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ProvideSearchModelFactory create(
      SearchModule module, Provider<SearchModel> modelProvider) {
    return new SearchModule_ProvideSearchModelFactory(module, modelProvider);
  }

  public static SearchContract.Model proxyProvideSearchModel(
      SearchModule instance, SearchModel model) {
    return Preconditions.checkNotNull(
        instance.provideSearchModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
