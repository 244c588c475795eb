/*
 * get() and the static proxy reach the same module call and null check. get() draws its
 * PrizeDetailPresenter from itemProvider, while the proxy takes one from its caller. The module
 * and itemProvider are set once in the constructor and shared by every later get().
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.RecordDetailContract;
import app.presenter2.PrizeDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces RecordDetailModel by running a presenter from itemProvider through
 * EighthUserModule.provideEighthUserSubscription. Nothing is cached here.
 */
public final class EighthUserModuleProvideFactory implements Factory<RecordDetailContract.RecordDetailModel> {
  private final EighthUserModule module;

  private final Provider<PrizeDetailPresenter> itemProvider;

  public EighthUserModuleProvideFactory(EighthUserModule module, Provider<PrizeDetailPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public RecordDetailContract.RecordDetailModel get() {
    // itemProvider.get() is evaluated before the module method runs. provideEighthUserSubscription
    // returns its argument unchanged, so a null presenter from itemProvider becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEighthUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EighthUserModuleProvideFactory create(EighthUserModule module, Provider<PrizeDetailPresenter> itemProvider) {
    return new EighthUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link EighthUserModule#provideEighthUserSubscription(PrizeDetailPresenter)}. */
  public static RecordDetailContract.RecordDetailModel proxyProvideEighthUserSubscription(EighthUserModule instance, PrizeDetailPresenter prizeDetailPresenter) {
    return Preconditions.checkNotNull(
        instance.provideEighthUserSubscription(prizeDetailPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
