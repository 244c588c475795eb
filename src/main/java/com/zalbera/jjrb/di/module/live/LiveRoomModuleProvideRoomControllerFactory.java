/*
 * Supplies LiveRoomContract.LiveRoomModel by taking a LiveDetailPresenter from the Provider and
 * routing it through LiveRoomModule.provideRoom, which returns that same presenter as the model
 * type. Both entry points wrap the result in Preconditions.checkNotNull, so a null result throws
 * NullPointerException with the fixed message.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveRoomContract;
import app.live.presenter.LiveDetailPresenter;

public final class LiveRoomModuleProvideRoomControllerFactory implements Factory<LiveRoomContract.LiveRoomModel> {
  private final LiveRoomModule module;

  private final Provider<LiveDetailPresenter> provider;

  public LiveRoomModuleProvideRoomControllerFactory(LiveRoomModule module,
      Provider<LiveDetailPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveRoomModuleProvideRoomControllerFactory create(LiveRoomModule module,
      Provider<LiveDetailPresenter> provider) {
    return new LiveRoomModuleProvideRoomControllerFactory(module, provider);
  }

  /**
   * Static path for a caller that already has the presenter; it skips the Provider but keeps the
   * null check.
   */
  public static LiveRoomContract.LiveRoomModel proxyProvideRoomController(LiveRoomModule instance,
      LiveDetailPresenter controller) {
    return Preconditions.checkNotNull(instance.provideRoom(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveRoomContract.LiveRoomModel get() {
    // Asks the Provider for a presenter on each call; this class stores none.
    return Preconditions.checkNotNull(module.provideRoom(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
