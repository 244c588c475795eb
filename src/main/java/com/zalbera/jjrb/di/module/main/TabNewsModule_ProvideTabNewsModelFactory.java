/*
 * Adapts TabNewsModule's model binding to Dagger's Factory. On get(), a TabNewsModel is taken from
 * modelProvider and run through provideTabNewsModel, which returns it typed as the contract
 * interface. The static proxy does the same with a model supplied by the caller. Both paths throw
 * NullPointerException when the module returns null.
 */
package com.zalbera.jjrb.di.module.main;

import com.zalbera.jjrb.mvp.contract.main.TabNewsContract;
import com.zalbera.jjrb.mvp.model.data.main.TabNewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabNewsModule_ProvideTabNewsModelFactory implements Factory<TabNewsContract.Model> {
  private final TabNewsModule module;

  private final Provider<TabNewsModel> modelProvider;

  public TabNewsModule_ProvideTabNewsModelFactory(
      TabNewsModule module, Provider<TabNewsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TabNewsContract.Model get() {
    // modelProvider is called on every get(), and this factory keeps no result between calls.
    return Preconditions.checkNotNull(
        module.provideTabNewsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TabNewsModule_ProvideTabNewsModelFactory create(
      TabNewsModule module, Provider<TabNewsModel> modelProvider) {
    return new TabNewsModule_ProvideTabNewsModelFactory(module, modelProvider);
  }

  /** Proxies {@link TabNewsModule#provideTabNewsModel(TabNewsModel)}. */
  public static TabNewsContract.Model proxyProvideTabNewsModel(
      TabNewsModule instance, TabNewsModel model) {
    return Preconditions.checkNotNull(
        instance.provideTabNewsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
