/*
 * Supplies LiveTaskContract.LiveTaskModel by pulling a LiveAdvancePresenter from the Provider and
 * handing it to LiveUserModule.provideUser, which returns that same presenter as the model type.
 * Both get and the static proxy wrap the result in Preconditions.checkNotNull, so a null result
 * throws NullPointerException with the fixed message.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveTaskContract;
import app.live.presenter.LiveAdvancePresenter;

public final class LiveUserModuleProvideUserControllerFactory implements Factory<LiveTaskContract.LiveTaskModel> {
  private final LiveUserModule module;

  private final Provider<LiveAdvancePresenter> provider;

  public LiveUserModuleProvideUserControllerFactory(LiveUserModule module,
      Provider<LiveAdvancePresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveUserModuleProvideUserControllerFactory create(LiveUserModule module,
      Provider<LiveAdvancePresenter> provider) {
    return new LiveUserModuleProvideUserControllerFactory(module, provider);
  }

  /**
   * Static route for a caller that already has the presenter; the Provider is skipped, the null
   * check kept.
   */
  public static LiveTaskContract.LiveTaskModel proxyProvideUserController(LiveUserModule instance,
      LiveAdvancePresenter controller) {
    return Preconditions.checkNotNull(instance.provideUser(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveTaskContract.LiveTaskModel get() {
    // Queries the Provider on every call; this class keeps no instance.
    return Preconditions.checkNotNull(module.provideUser(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
