/*
 * Turns an EconomicNewsPresenter into a NewsDetailContract.Model via
 * NewsDetailModule.provideModel. A null result is rejected with a NullPointerException carrying
 * the message shown, at both entry points.
 */
package com.zalbera.jjrb.di.module.economic;

import economic.contract.NewsDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.economic.EconomicNewsPresenter;

public final class NewsDetailModuleModelFactory implements Factory<NewsDetailContract.Model> {
  private final NewsDetailModule module;

  private final Provider<EconomicNewsPresenter> providerProvider;

  public NewsDetailModuleModelFactory(NewsDetailModule module, Provider<EconomicNewsPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static NewsDetailModuleModelFactory create(NewsDetailModule module, Provider<EconomicNewsPresenter> providerProvider) {
    return new NewsDetailModuleModelFactory(module, providerProvider);
  }

  /**
   * Lets a caller holding the presenter bypass the provider; the null rule matches get().
   */
  public static NewsDetailContract.Model provideModel(NewsDetailModule module, EconomicNewsPresenter provider) {
    return Preconditions.checkNotNull(module.provideModel(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsDetailContract.Model get() {
    // Requests a presenter on each call and holds nothing, so whether instances repeat depends on
    // providerProvider.
    return Preconditions.checkNotNull(module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
