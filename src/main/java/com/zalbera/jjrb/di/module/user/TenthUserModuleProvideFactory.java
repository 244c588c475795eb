/*
 * Calls provideTenthUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideTenthUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.SystemNoticeContract;
import app.presenter2.ReporterNoticePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces SystemNoticeModel by running a presenter from itemProvider through
 * TenthUserModule.provideTenthUserSubscription. Nothing is cached here.
 */
public final class TenthUserModuleProvideFactory implements Factory<SystemNoticeContract.SystemNoticeModel> {
  private final TenthUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<ReporterNoticePresenter> itemProvider;

  public TenthUserModuleProvideFactory(TenthUserModule module, Provider<ReporterNoticePresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public SystemNoticeContract.SystemNoticeModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first and the module is never reached. A null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideTenthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TenthUserModuleProvideFactory create(TenthUserModule module, Provider<ReporterNoticePresenter> itemProvider) {
    return new TenthUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link TenthUserModule#provideTenthUserSubscription(ReporterNoticePresenter)}. */
  public static SystemNoticeContract.SystemNoticeModel proxyProvideTenthUserSubscription(TenthUserModule instance, ReporterNoticePresenter reporterNoticePresenter) {
    return Preconditions.checkNotNull(
        instance.provideTenthUserSubscription(reporterNoticePresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
