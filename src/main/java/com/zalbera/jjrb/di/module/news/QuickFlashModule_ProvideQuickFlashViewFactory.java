/*
 * Returns the QuickFlashContract.View stored in QuickFlashModule. provideQuickFlashView hands back
 * the constructor argument, so a module built with null makes both get() and
 * proxyProvideQuickFlashView throw NullPointerException.
 */
package com.zalbera.jjrb.di.module.news;

import com.zalbera.jjrb.mvp.contract.news.QuickFlashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuickFlashModule_ProvideQuickFlashViewFactory implements Factory<QuickFlashContract.View> {
  private final QuickFlashModule module;

  public QuickFlashModule_ProvideQuickFlashViewFactory(QuickFlashModule module) {
    this.module = module;
  }

  @Override
  public QuickFlashContract.View get() {
    return Preconditions.checkNotNull(
        module.provideQuickFlashView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as calling the constructor, since both only store the module.
   */
  public static QuickFlashModule_ProvideQuickFlashViewFactory create(QuickFlashModule module) {
    return new QuickFlashModule_ProvideQuickFlashViewFactory(module);
  }

  public static QuickFlashContract.View proxyProvideQuickFlashView(QuickFlashModule instance) {
    return Preconditions.checkNotNull(
        instance.provideQuickFlashView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
