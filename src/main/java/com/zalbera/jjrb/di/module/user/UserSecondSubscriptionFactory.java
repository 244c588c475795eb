/*
 * Supplies the points-task model. Each get takes a PointRulePresenter from the provider and passes
 * it through UserSecondModule.provideSecondUserSubscription, and the static proxy does the same
 * for a presenter the caller gives it. Both reject null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PointsTaskContract;
import app.presenter2.PointRulePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSecondSubscriptionFactory implements Factory<PointsTaskContract.PointsTaskModel> {
  private final UserSecondModule module;

  /**
   * Consulted every time get runs, so whether the presenter is shared depends on this provider's
   * binding.
   */
  private final Provider<PointRulePresenter> itemProvider;

  public UserSecondSubscriptionFactory(UserSecondModule module,
      Provider<PointRulePresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public PointsTaskContract.PointsTaskModel get() {
    // The module returns its argument unchanged, so a null presenter throws NullPointerException
    // here with the message below.
    return Preconditions.checkNotNull(
        module.provideSecondUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSecondSubscriptionFactory create(
      UserSecondModule module, Provider<PointRulePresenter> itemProvider) {
    return new UserSecondSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link UserSecondModule#provideSecondUserSubscription(PointRulePresenter)}. */
  public static PointsTaskContract.PointsTaskModel proxyProvideSecondUserSubscription(
      UserSecondModule instance, PointRulePresenter pointRulePresenter) {
    return Preconditions.checkNotNull(
        instance.provideSecondUserSubscription(pointRulePresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
