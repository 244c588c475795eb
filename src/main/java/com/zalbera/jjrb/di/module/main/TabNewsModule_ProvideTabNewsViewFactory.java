/*
 * Supplies the TabNewsContract.View for injection by calling TabNewsModule.provideTabNewsView and
 * rejecting a null result. It can do this through a factory instance that holds the module, or
 * through the static proxy when given a module directly.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.TabNewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabNewsModule_ProvideTabNewsViewFactory implements Factory<TabNewsContract.View> {
  private final TabNewsModule module;

  public TabNewsModule_ProvideTabNewsViewFactory(TabNewsModule module) {
    this.module = module;
  }

  @Override
  public TabNewsContract.View get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a missing view fails when it is injected rather than later in a presenter.
    return Preconditions.checkNotNull(
        module.provideTabNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TabNewsModule_ProvideTabNewsViewFactory create(TabNewsModule module) {
    return new TabNewsModule_ProvideTabNewsViewFactory(module);
  }

  public static TabNewsContract.View proxyProvideTabNewsView(TabNewsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTabNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
