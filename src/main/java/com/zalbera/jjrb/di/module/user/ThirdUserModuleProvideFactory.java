/*
 * Calls provideThirdUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideThirdUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.CreateReportContract;
import app.presenter2.ReportPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces CreateReportModel by running a presenter from itemProvider through
 * ThirdUserModule.provideThirdUserSubscription. Nothing is cached here.
 */
public final class ThirdUserModuleProvideFactory implements Factory<CreateReportContract.CreateReportModel> {
  private final ThirdUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<ReportPresenter> itemProvider;

  public ThirdUserModuleProvideFactory(ThirdUserModule module, Provider<ReportPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public CreateReportContract.CreateReportModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideThirdUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThirdUserModuleProvideFactory create(ThirdUserModule module, Provider<ReportPresenter> itemProvider) {
    return new ThirdUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link ThirdUserModule#provideThirdUserSubscription(ReportPresenter)}. */
  public static CreateReportContract.CreateReportModel proxyProvideThirdUserSubscription(ThirdUserModule instance, ReportPresenter reportPresenter) {
    return Preconditions.checkNotNull(
        instance.provideThirdUserSubscription(reportPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
