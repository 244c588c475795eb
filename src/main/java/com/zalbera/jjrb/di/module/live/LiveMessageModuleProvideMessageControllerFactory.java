/*
 * Supplies LiveReportListContract.LiveReportListModel by taking a LiveReportPresenter from the
 * Provider and passing it through LiveMessageModule.provideMessage, which returns that same
 * presenter as the model type. The instance get and the static proxy both wrap the result in
 * Preconditions.checkNotNull, so a null result raises NullPointerException with the fixed message.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.LiveReportListContract;
import app.live.presenter.LiveReportPresenter;

public final class LiveMessageModuleProvideMessageControllerFactory implements Factory<LiveReportListContract.LiveReportListModel> {
  private final LiveMessageModule module;

  private final Provider<LiveReportPresenter> provider;

  public LiveMessageModuleProvideMessageControllerFactory(LiveMessageModule module,
      Provider<LiveReportPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveMessageModuleProvideMessageControllerFactory create(LiveMessageModule module,
      Provider<LiveReportPresenter> provider) {
    return new LiveMessageModuleProvideMessageControllerFactory(module, provider);
  }

  /**
   * Static route for a caller that already has the presenter; no Provider is involved, but the
   * null check still runs.
   */
  public static LiveReportListContract.LiveReportListModel proxyProvideMessageController(LiveMessageModule instance,
      LiveReportPresenter controller) {
    return Preconditions.checkNotNull(instance.provideMessage(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LiveReportListContract.LiveReportListModel get() {
    // The Provider is asked for a presenter on each call; this class caches nothing.
    return Preconditions.checkNotNull(module.provideMessage(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
