/*
 * Produces the cancel-account model. get takes an AppInitPresenter from the provider and runs it
 * through UserFifthModule.provideFifthUserSubscription, and the proxy does the same with a
 * presenter supplied by the caller. Both reject null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CancelAccountContract.CancelAccountModel;
import app.presenter2.AppInitPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFifthSubscriptionFactory implements Factory<CancelAccountModel> {
  private final UserFifthModule module;

  /**
   * Read on each get, so presenter reuse follows this provider's binding.
   */
  private final Provider<AppInitPresenter> itemProvider;

  public UserFifthSubscriptionFactory(UserFifthModule module,
      Provider<AppInitPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public CancelAccountModel get() {
    // provideFifthUserSubscription returns its input, so a null presenter throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideFifthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFifthSubscriptionFactory create(
      UserFifthModule module, Provider<AppInitPresenter> itemProvider) {
    return new UserFifthSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link UserFifthModule#provideFifthUserSubscription(AppInitPresenter)}. */
  public static CancelAccountModel proxyProvideFifthUserSubscription(
      UserFifthModule instance, AppInitPresenter appInitPresenter) {
    return Preconditions.checkNotNull(
        instance.provideFifthUserSubscription(appInitPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
