/*
 * Calls provideSixthUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideSixthUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UserInfoContract;
import app.presenter2.UserProductPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces UserInfoModel by running a presenter from itemProvider through
 * SixthUserModule.provideSixthUserSubscription. Nothing is cached here.
 */
public final class SixthUserModuleProvideFactory implements Factory<UserInfoContract.UserInfoModel> {
  private final SixthUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<UserProductPresenter> itemProvider;

  public SixthUserModuleProvideFactory(SixthUserModule module, Provider<UserProductPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public UserInfoContract.UserInfoModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSixthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SixthUserModuleProvideFactory create(SixthUserModule module, Provider<UserProductPresenter> itemProvider) {
    return new SixthUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link SixthUserModule#provideSixthUserSubscription(UserProductPresenter)}. */
  public static UserInfoContract.UserInfoModel proxyProvideSixthUserSubscription(SixthUserModule instance, UserProductPresenter userProductPresenter) {
    return Preconditions.checkNotNull(
        instance.provideSixthUserSubscription(userProductPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
