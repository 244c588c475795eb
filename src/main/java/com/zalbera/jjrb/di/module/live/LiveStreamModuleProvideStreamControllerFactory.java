/*
 * Supplies LiveAdvanceListContract.LiveAdvanceListModel by getting a LiveStatePresenter from the
 * Provider and passing it to LiveStreamModule.provideStream, which returns the same object as the
 * model interface. The instance get and the static proxy both run the result through
 * Preconditions.checkNotNull, throwing NullPointerException with the fixed message on null.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveAdvanceListContract;
import app.live.presenter.LiveStatePresenter;

public final class LiveStreamModuleProvideStreamControllerFactory implements Factory<LiveAdvanceListContract.LiveAdvanceListModel> {
  private final LiveStreamModule module;

  private final Provider<LiveStatePresenter> provider;

  public LiveStreamModuleProvideStreamControllerFactory(LiveStreamModule module,
      Provider<LiveStatePresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveStreamModuleProvideStreamControllerFactory create(LiveStreamModule module,
      Provider<LiveStatePresenter> provider) {
    return new LiveStreamModuleProvideStreamControllerFactory(module, provider);
  }

  /**
   * For callers that already hold a presenter: it bypasses the Provider but still applies the
   * module method and the null check.
   */
  public static LiveAdvanceListContract.LiveAdvanceListModel proxyProvideStreamController(LiveStreamModule instance,
      LiveStatePresenter controller) {
    return Preconditions.checkNotNull(instance.provideStream(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveAdvanceListContract.LiveAdvanceListModel get() {
    // A presenter is fetched from the Provider on each call; reuse depends on that Provider.
    return Preconditions.checkNotNull(module.provideStream(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
