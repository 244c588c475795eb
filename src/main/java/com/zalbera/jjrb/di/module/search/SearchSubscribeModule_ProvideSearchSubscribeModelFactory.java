/*
 * Produces SearchSubscribeContract.Model. get() resolves a SearchSubscribeModel from modelProvider
 * and passes it to SearchSubscribeModule.provideSearchSubscribeModel, which returns it unchanged,
 * then throws NullPointerException if the result is null. The static proxy does the same for a
 * model already in hand, with no provider involved.
 */
package com.zalbera.jjrb.di.module.search;

import com.zalbera.jjrb.mvp.contract.search.SearchSubscribeContract;
import com.zalbera.jjrb.mvp.model.data.search.SearchSubscribeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchSubscribeModule_ProvideSearchSubscribeModelFactory implements Factory<SearchSubscribeContract.Model> {
  private final SearchSubscribeModule module;

  /**
   * Queried on every get() because this class holds no instance, so sharing one model across calls
   * depends on how this provider is scoped.
   */
  private final Provider<SearchSubscribeModel> modelProvider;

  public SearchSubscribeModule_ProvideSearchSubscribeModelFactory(
      SearchSubscribeModule module, Provider<SearchSubscribeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchSubscribeContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideSearchSubscribeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchSubscribeModule_ProvideSearchSubscribeModelFactory create(
      SearchSubscribeModule module, Provider<SearchSubscribeModel> modelProvider) {
    return new SearchSubscribeModule_ProvideSearchSubscribeModelFactory(module, modelProvider);
  }

  /**
   * Skips modelProvider entirely, so it works without any factory or provider being built.
   */
  public static SearchSubscribeContract.Model proxyProvideSearchSubscribeModel(
      SearchSubscribeModule instance, SearchSubscribeModel model) {
    return Preconditions.checkNotNull(
        instance.provideSearchSubscribeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
