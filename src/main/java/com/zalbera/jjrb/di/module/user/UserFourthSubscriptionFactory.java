/*
 * Supplies the push-list model. get takes a PushListPresenter from the provider and passes it
 * through UserFourthModule.provideFourthUserSubscription, and the proxy applies the same call to a
 * given presenter. Both reject null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PushListContract.PushListModel;
import app.presenter2.PushListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFourthSubscriptionFactory implements Factory<PushListModel> {
  private final UserFourthModule module;

  /**
   * Called on every get, so reuse of one presenter depends on this provider's binding.
   */
  private final Provider<PushListPresenter> itemProvider;

  public UserFourthSubscriptionFactory(UserFourthModule module,
      Provider<PushListPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public PushListModel get() {
    // The module returns the presenter unchanged, so a null from the provider throws
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideFourthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFourthSubscriptionFactory create(
      UserFourthModule module, Provider<PushListPresenter> itemProvider) {
    return new UserFourthSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link UserFourthModule#provideFourthUserSubscription(PushListPresenter)}. */
  public static PushListModel proxyProvideFourthUserSubscription(
      UserFourthModule instance, PushListPresenter pushListPresenter) {
    return Preconditions.checkNotNull(
        instance.provideFourthUserSubscription(pushListPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
