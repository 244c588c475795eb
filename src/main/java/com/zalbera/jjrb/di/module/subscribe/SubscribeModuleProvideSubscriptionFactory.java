/*
 * Produces the subscribe-type model. get takes a presenter from the provider, calls
 * SubscribeModule.provideSubscription with it and rejects null. The static proxy skips the
 * provider and uses the presenter it is given.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.SubscribeTypeContract.SubscribeTypeModel;
import app.subscribe2.SubscribeTypePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscribeModuleProvideSubscriptionFactory implements Factory<SubscribeTypeModel> {
  private final SubscribeModule module;

  /**
   * Read fresh on every get, so whether the presenter is shared depends on this provider's
   * binding.
   */
  private final Provider<SubscribeTypePresenter> itemProvider;

  public SubscribeModuleProvideSubscriptionFactory(SubscribeModule module,
      Provider<SubscribeTypePresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public SubscribeTypeModel get() {
    // provideSubscription returns its input, so a null presenter fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SubscribeModuleProvideSubscriptionFactory create(
      SubscribeModule module, Provider<SubscribeTypePresenter> itemProvider) {
    return new SubscribeModuleProvideSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link SubscribeModule#provideSubscription(SubscribeTypePresenter)}. */
  public static SubscribeTypeModel proxyProvideSubscription(
      SubscribeModule instance, SubscribeTypePresenter subscribeTypePresenter) {
    return Preconditions.checkNotNull(
        instance.provideSubscription(subscribeTypePresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
