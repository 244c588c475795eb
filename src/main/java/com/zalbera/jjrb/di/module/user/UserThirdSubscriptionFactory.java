/*
 * Supplies the bind-reporter model. get takes a BindReporterPresenter from the provider and passes
 * it through UserThirdModule.provideThirdUserSubscription, and the static proxy does the same with
 * a presenter already in hand. Both reject null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.BindReporterContract.BindReporterModel;
import app.presenter2.BindReporterPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserThirdSubscriptionFactory implements Factory<BindReporterModel> {
  private final UserThirdModule module;

  /**
   * Read once per get, so whether one presenter is reused depends on this provider's binding.
   */
  private final Provider<BindReporterPresenter> itemProvider;

  public UserThirdSubscriptionFactory(UserThirdModule module,
      Provider<BindReporterPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public BindReporterModel get() {
    // The module returns the presenter unchanged, so a null from the provider ends here as
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideThirdUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserThirdSubscriptionFactory create(
      UserThirdModule module, Provider<BindReporterPresenter> itemProvider) {
    return new UserThirdSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link UserThirdModule#provideThirdUserSubscription(BindReporterPresenter)}. */
  public static BindReporterModel proxyProvideThirdUserSubscription(
      UserThirdModule instance, BindReporterPresenter bindReporterPresenter) {
    return Preconditions.checkNotNull(
        instance.provideThirdUserSubscription(bindReporterPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
