/*
 * Supplies LiveListContract.LiveListModel by pulling a LiveHomePresenter from the Provider and
 * handing it to LivePlayerModule.providePlayer, which returns the same object as the model
 * interface. Both get and the static proxy pass the result to Preconditions.checkNotNull, which
 * throws NullPointerException with the fixed message on null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveListContract;
import app.live.presenter.LiveHomePresenter;

public final class LivePlayerModuleProvidePlayerControllerFactory implements Factory<LiveListContract.LiveListModel> {
  private final LivePlayerModule module;

  private final Provider<LiveHomePresenter> provider;

  public LivePlayerModuleProvidePlayerControllerFactory(LivePlayerModule module,
      Provider<LiveHomePresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LivePlayerModuleProvidePlayerControllerFactory create(LivePlayerModule module,
      Provider<LiveHomePresenter> provider) {
    return new LivePlayerModuleProvidePlayerControllerFactory(module, provider);
  }

  /**
   * Static path for a caller that already holds a presenter; the Provider is skipped, the null
   * check kept.
   */
  public static LiveListContract.LiveListModel proxyProvidePlayerController(LivePlayerModule instance,
      LiveHomePresenter controller) {
    return Preconditions.checkNotNull(instance.providePlayer(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveListContract.LiveListModel get() {
    // Queries the Provider on every call, so this class itself does no caching.
    return Preconditions.checkNotNull(module.providePlayer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
