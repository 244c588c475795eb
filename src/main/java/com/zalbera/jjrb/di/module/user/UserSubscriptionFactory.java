/*
 * Produces the upload model. get takes a PrizeConvertPresenter from the provider and runs it
 * through UserModule.provideUserSubscription, and the proxy uses a presenter supplied by the
 * caller. Both reject null.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UploadContract.UploadModel;
import app.presenter2.PrizeConvertPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSubscriptionFactory implements Factory<UploadModel> {
  private final UserModule module;

  /**
   * Asked on every get, so reuse follows how this provider is bound.
   */
  private final Provider<PrizeConvertPresenter> itemProvider;

  public UserSubscriptionFactory(UserModule module,
      Provider<PrizeConvertPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public UploadModel get() {
    // provideUserSubscription passes its input straight through, so a null presenter fails here
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserSubscriptionFactory create(
      UserModule module, Provider<PrizeConvertPresenter> itemProvider) {
    return new UserSubscriptionFactory(module, itemProvider);
  }

  /** Proxies {@link UserModule#provideUserSubscription(PrizeConvertPresenter)}. */
  public static UploadModel proxyProvideUserSubscription(
      UserModule instance, PrizeConvertPresenter prizeConvertPresenter) {
    return Preconditions.checkNotNull(
        instance.provideUserSubscription(prizeConvertPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
