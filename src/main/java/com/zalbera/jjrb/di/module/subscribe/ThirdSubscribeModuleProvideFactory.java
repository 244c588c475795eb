/*
 * Supplies the subscribe-list model. Each get takes a presenter from the provider, passes it
 * through ThirdSubscribeModule.provideThirdSubscription and rejects null. The static proxy runs
 * the same call on a presenter the caller supplies.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.SubscribeListContract.SubscribeListModel;
import app.subscribe2.SubscribeListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThirdSubscribeModuleProvideFactory implements Factory<SubscribeListModel> {
  private final ThirdSubscribeModule module;

  /**
   * Called once per get, so presenter reuse is decided by how this provider is bound.
   */
  private final Provider<SubscribeListPresenter> itemProvider;

  public ThirdSubscribeModuleProvideFactory(ThirdSubscribeModule module,
      Provider<SubscribeListPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public SubscribeListModel get() {
    // The module passes the presenter straight back, so a null from the provider throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideThirdSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThirdSubscribeModuleProvideFactory create(
      ThirdSubscribeModule module, Provider<SubscribeListPresenter> itemProvider) {
    return new ThirdSubscribeModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link ThirdSubscribeModule#provideThirdSubscription(SubscribeListPresenter)}. */
  public static SubscribeListModel proxyProvideThirdSubscription(
      ThirdSubscribeModule instance, SubscribeListPresenter subscribeListPresenter) {
    return Preconditions.checkNotNull(
        instance.provideThirdSubscription(subscribeListPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
