/*
 * Calls provideFourthUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideFourthUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.OperateContract;
import app.presenter2.FeedbackPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces OperateModel by running a presenter from itemProvider through
 * FourthUserModule.provideFourthUserSubscription. Nothing is cached here.
 */
public final class FourthUserModuleProvideFactory implements Factory<OperateContract.OperateModel> {
  private final FourthUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<FeedbackPresenter> itemProvider;

  public FourthUserModuleProvideFactory(FourthUserModule module, Provider<FeedbackPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public OperateContract.OperateModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFourthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FourthUserModuleProvideFactory create(FourthUserModule module, Provider<FeedbackPresenter> itemProvider) {
    return new FourthUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link FourthUserModule#provideFourthUserSubscription(FeedbackPresenter)}. */
  public static OperateContract.OperateModel proxyProvideFourthUserSubscription(FourthUserModule instance, FeedbackPresenter feedbackPresenter) {
    return Preconditions.checkNotNull(
        instance.provideFourthUserSubscription(feedbackPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
