/*
 * Turns a NewsDetailModel taken from a Provider into the NewsDetailContract.Model binding by
 * passing it through NewsDetailModule.provideNewsDetailModel and rejecting null. get() works from
 * the held module and provider, while the static proxy does the same for a caller that already has
 * a model.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.NewsDetailContract;
import com.zalbera.jjrb.mvp.model.data.news.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailModule_ProvideNewsDetailModelFactory implements Factory<NewsDetailContract.Model> {
  private final NewsDetailModule module;

  /**
   * This provider is asked again on every get() call because this factory stores no result, so
   * whether one model is reused depends on the provider itself.
   */
  private final Provider<NewsDetailModel> modelProvider;

  public NewsDetailModule_ProvideNewsDetailModelFactory(
      NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewsDetailContract.Model get() {
    // The provider is resolved first and its result then goes through the module, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNewsDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailModule_ProvideNewsDetailModelFactory create(
      NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
    return new NewsDetailModule_ProvideNewsDetailModelFactory(module, modelProvider);
  }

  public static NewsDetailContract.Model proxyProvideNewsDetailModel(
      NewsDetailModule instance, NewsDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideNewsDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
