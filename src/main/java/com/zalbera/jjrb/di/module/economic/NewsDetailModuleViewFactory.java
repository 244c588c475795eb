/*
 * Exposes the view kept by a NewsDetailModule as a Factory binding. A null view makes every
 * request throw NullPointerException with the message shown.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.NewsDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDetailModuleViewFactory implements Factory<NewsDetailContract.View2> {
  private final NewsDetailModule module;

  public NewsDetailModuleViewFactory(NewsDetailModule module) {
    this.module = module;
  }

  public static NewsDetailModuleViewFactory create(NewsDetailModule module) {
    return new NewsDetailModuleViewFactory(module);
  }

  /**
   * Static counterpart of get() that takes the module directly; it reads the same stored view.
   */
  public static NewsDetailContract.View2 provideView(NewsDetailModule module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsDetailContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
