/*
 * Produces NewsContract.NewsModel by taking a NewsModel from modelProvider and passing it through
 * MainFragmentModule.provideNewsModel; module and provider are fixed at construction and no result
 * is kept.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.NewsContract;
import app.news.model.NewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainFragmentModule_ProvideNewsModelFactory implements Factory<NewsContract.NewsModel> {
  private final MainFragmentModule module;

  private final Provider<NewsModel> modelProvider;

  public MainFragmentModule_ProvideNewsModelFactory(MainFragmentModule module, Provider<NewsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NewsContract.NewsModel get() {
    // The provider is consulted first; a null NewsModel comes back unchanged from the module and
    // is rejected here with NullPointerException.
    return Preconditions.checkNotNull(module.provideNewsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainFragmentModule_ProvideNewsModelFactory create(MainFragmentModule module, Provider<NewsModel> modelProvider) {
    return new MainFragmentModule_ProvideNewsModelFactory(module, modelProvider);
  }
}
