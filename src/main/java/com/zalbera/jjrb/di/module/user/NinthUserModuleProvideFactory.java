/*
 * Calls provideNinthUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideNinthUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.UnbindContract;
import app.presenter2.ReporterPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces UnbindModel by running a presenter from itemProvider through
 * NinthUserModule.provideNinthUserSubscription. Nothing is cached here.
 */
public final class NinthUserModuleProvideFactory implements Factory<UnbindContract.UnbindModel> {
  private final NinthUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<ReporterPresenter> itemProvider;

  public NinthUserModuleProvideFactory(NinthUserModule module, Provider<ReporterPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public UnbindContract.UnbindModel get() {
    // The provider is queried before the module method runs, so a provider error surfaces first. A
    // null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNinthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NinthUserModuleProvideFactory create(NinthUserModule module, Provider<ReporterPresenter> itemProvider) {
    return new NinthUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link NinthUserModule#provideNinthUserSubscription(ReporterPresenter)}. */
  public static UnbindContract.UnbindModel proxyProvideNinthUserSubscription(NinthUserModule instance, ReporterPresenter reporterPresenter) {
    return Preconditions.checkNotNull(
        instance.provideNinthUserSubscription(reporterPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
