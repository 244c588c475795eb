/*
 * Calls provideSeventhUserSubscription once per get(), feeding it a fresh lookup from itemProvider
 * and null-checking the result. proxyProvideSeventhUserSubscription() runs the same call and check
 * on a module and presenter supplied by the caller, with no provider involved.
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.RecordListContract;
import app.presenter2.ReceiveRecordPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces RecordListModel by running a presenter from itemProvider through
 * SeventhUserModule.provideSeventhUserSubscription. Nothing is cached here.
 */
public final class SeventhUserModuleProvideFactory implements Factory<RecordListContract.RecordListModel> {
  private final SeventhUserModule module;

  /**
   * Read once per get(). Whether repeated calls share one presenter is decided by the provider
   * passed in, not by this class.
   */
  private final Provider<ReceiveRecordPresenter> itemProvider;

  public SeventhUserModuleProvideFactory(SeventhUserModule module, Provider<ReceiveRecordPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public RecordListContract.RecordListModel get() {
    // itemProvider.get() runs before the module method, so an error from the provider surfaces
    // first and the module is never reached. A null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideSeventhUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SeventhUserModuleProvideFactory create(SeventhUserModule module, Provider<ReceiveRecordPresenter> itemProvider) {
    return new SeventhUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link SeventhUserModule#provideSeventhUserSubscription(ReceiveRecordPresenter)}. */
  public static RecordListContract.RecordListModel proxyProvideSeventhUserSubscription(SeventhUserModule instance, ReceiveRecordPresenter receiveRecordPresenter) {
    return Preconditions.checkNotNull(
        instance.provideSeventhUserSubscription(receiveRecordPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
