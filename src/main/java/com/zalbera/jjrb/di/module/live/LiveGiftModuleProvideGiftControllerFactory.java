/*
 * Supplies LiveHomeListContract.LiveHomeListModel by getting a LiveListPresenter from the Provider
 * and passing it to LiveGiftModule.provideGift, which returns the same object as the model
 * interface. Both the instance get and the static proxy run the result through
 * Preconditions.checkNotNull, throwing NullPointerException with the fixed message on null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveHomeListContract;
import app.live.presenter.LiveListPresenter;

public final class LiveGiftModuleProvideGiftControllerFactory implements Factory<LiveHomeListContract.LiveHomeListModel> {
  private final LiveGiftModule module;

  private final Provider<LiveListPresenter> provider;

  public LiveGiftModuleProvideGiftControllerFactory(LiveGiftModule module,
      Provider<LiveListPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveGiftModuleProvideGiftControllerFactory create(LiveGiftModule module,
      Provider<LiveListPresenter> provider) {
    return new LiveGiftModuleProvideGiftControllerFactory(module, provider);
  }

  /**
   * For callers holding a presenter already; it skips the Provider but keeps the null check.
   */
  public static LiveHomeListContract.LiveHomeListModel proxyProvideGiftController(LiveGiftModule instance,
      LiveListPresenter controller) {
    return Preconditions.checkNotNull(instance.provideGift(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveHomeListContract.LiveHomeListModel get() {
    // Fetches a presenter from the Provider on each call; reuse, if any, comes from that Provider.
    return Preconditions.checkNotNull(module.provideGift(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
