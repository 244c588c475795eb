/*
 * get() and the static proxy reach the same module call and null check. get() draws its
 * LiveTaskPresenter from itemProvider, while the proxy takes one from its caller. The module and
 * itemProvider are set once in the constructor and shared by every later get().
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.ReporterInfoContract;
import app.presenter2.LiveTaskPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces ReporterInfoModel by running a presenter from itemProvider through
 * FifthUserModule.provideFifthUserSubscription. Nothing is cached here.
 */
public final class FifthUserModuleProvideFactory implements Factory<ReporterInfoContract.ReporterInfoModel> {
  private final FifthUserModule module;

  private final Provider<LiveTaskPresenter> itemProvider;

  public FifthUserModuleProvideFactory(FifthUserModule module, Provider<LiveTaskPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public ReporterInfoContract.ReporterInfoModel get() {
    // itemProvider.get() is evaluated before the module method runs. provideFifthUserSubscription
    // returns its argument unchanged, so a null presenter from itemProvider becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFifthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FifthUserModuleProvideFactory create(FifthUserModule module, Provider<LiveTaskPresenter> itemProvider) {
    return new FifthUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link FifthUserModule#provideFifthUserSubscription(LiveTaskPresenter)}. */
  public static ReporterInfoContract.ReporterInfoModel proxyProvideFifthUserSubscription(FifthUserModule instance, LiveTaskPresenter liveTaskPresenter) {
    return Preconditions.checkNotNull(
        instance.provideFifthUserSubscription(liveTaskPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
