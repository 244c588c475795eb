/*
 * Reads the NewsView held by MainFragmentModule on each get() and returns it after a null check.
 */
package com.zalbera.jjrb.di.module.main;

import app.contract2.NewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideNewsViewFactory implements Factory<NewsContract.NewsView> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideNewsViewFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public NewsContract.NewsView get() {
    // A module built with a null view fails here, not at construction.
    return Preconditions.checkNotNull(module.provideNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainFragmentModule_ProvideNewsViewFactory create(MainFragmentModule module) {
    return new MainFragmentModule_ProvideNewsViewFactory(module);
  }
}
