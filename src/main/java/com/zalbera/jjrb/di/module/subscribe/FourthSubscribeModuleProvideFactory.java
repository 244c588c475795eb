/*
 * Supplies the detail model. On each get it takes a presenter from the provider, passes it through
 * FourthSubscribeModule.provideFourthSubscription and rejects a null result. The static proxy does
 * the same step for a presenter the caller already holds.
 */
package com.zalbera.jjrb.di.module.subscribe;

import app.subscribe.SubscribeDetailContract.SubscribeDetailModel;
import app.subscribe2.SubscribeDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FourthSubscribeModuleProvideFactory implements Factory<SubscribeDetailModel> {
  private final FourthSubscribeModule module;

  /**
   * Asked again on every get, so whether one presenter is reused depends on how this provider is
   * bound.
   */
  private final Provider<SubscribeDetailPresenter> itemProvider;

  public FourthSubscribeModuleProvideFactory(FourthSubscribeModule module,
      Provider<SubscribeDetailPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public SubscribeDetailModel get() {
    // The module returns its argument unchanged, so a null presenter from the provider ends here
    // as NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFourthSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FourthSubscribeModuleProvideFactory create(
      FourthSubscribeModule module, Provider<SubscribeDetailPresenter> itemProvider) {
    return new FourthSubscribeModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link FourthSubscribeModule#provideFourthSubscription(SubscribeDetailPresenter)}. */
  public static SubscribeDetailModel proxyProvideFourthSubscription(
      FourthSubscribeModule instance, SubscribeDetailPresenter subscribeDetailPresenter) {
    return Preconditions.checkNotNull(
        instance.provideFourthSubscription(subscribeDetailPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
