/*
 * Hands out the NewsDetailContract.View that NewsDetailModule provides and fails fast with
 * NullPointerException if it yields null. create and the constructor build the instance form,
 * while the static proxy runs one checked call on a given module.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.NewsDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModule_ProvideNewsDetailViewFactory implements Factory<NewsDetailContract.View> {
  private final NewsDetailModule module;

  public NewsDetailModule_ProvideNewsDetailViewFactory(NewsDetailModule module) {
    this.module = module;
  }

  @Override
  public NewsDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNewsDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewsDetailModule_ProvideNewsDetailViewFactory create(NewsDetailModule module) {
    return new NewsDetailModule_ProvideNewsDetailViewFactory(module);
  }

  /**
   * Takes the module as an argument instead of reading the field, so no factory instance is
   * needed.
   */
  public static NewsDetailContract.View proxyProvideNewsDetailView(NewsDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNewsDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
