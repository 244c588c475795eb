/*
 * get() and the static proxy reach the same module call and null check. get() draws the
 * NotificationPresenter from itemProvider, while the proxy takes it from its caller. The module
 * and itemProvider are fixed in the constructor and read by every later get().
 */
package com.zalbera.jjrb.di.module.user;

import app.contract.NotificationContract;
import app.presenter2.NotificationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces NotificationModel by running a presenter from itemProvider through
 * EleventhUserModule.provideEleventhUserSubscription. Nothing is cached here.
 */
public final class EleventhUserModuleProvideFactory implements Factory<NotificationContract.NotificationModel> {
  private final EleventhUserModule module;

  private final Provider<NotificationPresenter> itemProvider;

  public EleventhUserModuleProvideFactory(EleventhUserModule module, Provider<NotificationPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public NotificationContract.NotificationModel get() {
    // The provider runs first. provideEleventhUserSubscription returns its argument unchanged, so
    // a null presenter from itemProvider ends as a NullPointerException with this message, while a
    // non-null one is returned as the NotificationModel.
    return Preconditions.checkNotNull(
        module.provideEleventhUserSubscription(itemProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EleventhUserModuleProvideFactory create(EleventhUserModule module, Provider<NotificationPresenter> itemProvider) {
    return new EleventhUserModuleProvideFactory(module, itemProvider);
  }

  /** Proxies {@link EleventhUserModule#provideEleventhUserSubscription(NotificationPresenter)}. */
  public static NotificationContract.NotificationModel proxyProvideEleventhUserSubscription(EleventhUserModule instance, NotificationPresenter notificationPresenter) {
    return Preconditions.checkNotNull(
        instance.provideEleventhUserSubscription(notificationPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
