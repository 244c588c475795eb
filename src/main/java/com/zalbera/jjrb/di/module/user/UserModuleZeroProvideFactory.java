/*
 * Calls UserSixthModule.provideSixthUserSubscription once per get(), feeding it a fresh
 * LotteryPresenter lookup from itemProvider and null-checking the PrizeModel it returns.
 * proxyProvideSixthUserSubscription() runs the same call and check on a module and presenter
 * supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.PrizeContract;
import app.presenter2.LotteryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces PrizeModel by running a presenter from itemProvider through
 * UserSixthModule.provideSixthUserSubscription. Nothing is cached here.
 */
public final class UserModuleZeroProvideFactory implements Factory<PrizeContract.PrizeModel> {
  private final UserSixthModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<LotteryPresenter> itemProvider;

  public UserModuleZeroProvideFactory(UserSixthModule module, Provider<LotteryPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public PrizeContract.PrizeModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSixthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModuleZeroProvideFactory create(UserSixthModule module, Provider<LotteryPresenter> itemProvider) {
    return new UserModuleZeroProvideFactory(module, itemProvider);
  }

  /** Proxies {@link UserSixthModule#provideSixthUserSubscription(LotteryPresenter)}. */
  public static PrizeContract.PrizeModel proxyProvideSixthUserSubscription(UserSixthModule instance, LotteryPresenter lotteryPresenter) {
    return Preconditions.checkNotNull(
        instance.provideSixthUserSubscription(lotteryPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
