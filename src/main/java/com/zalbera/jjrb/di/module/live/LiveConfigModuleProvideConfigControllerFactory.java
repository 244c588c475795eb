/*
 * Supplies NoahVideoContract.NoahVideoModel by pulling a NewsSupportPresenter from the Provider
 * and routing it through LiveConfigModule.provideConfig, which returns that same presenter as the
 * model type. Preconditions.checkNotNull guards both entry points and turns a null result into a
 * NullPointerException carrying the fixed message.
 */
package com.zalbera.jjrb.di.module.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import live.mvp.NoahVideoContract;
import app.live.presenter.NewsSupportPresenter;

public final class LiveConfigModuleProvideConfigControllerFactory implements Factory<NoahVideoContract.NoahVideoModel> {
  private final LiveConfigModule module;

  private final Provider<NewsSupportPresenter> provider;

  public LiveConfigModuleProvideConfigControllerFactory(LiveConfigModule module,
      Provider<NewsSupportPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LiveConfigModuleProvideConfigControllerFactory create(LiveConfigModule module,
      Provider<NewsSupportPresenter> provider) {
    return new LiveConfigModuleProvideConfigControllerFactory(module, provider);
  }

  /**
   * Static path for callers that already hold the presenter; the module's method and null check
   * still apply.
   */
  public static NoahVideoContract.NoahVideoModel proxyProvideConfigController(LiveConfigModule instance,
      NewsSupportPresenter controller) {
    return Preconditions.checkNotNull(instance.provideConfig(controller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NoahVideoContract.NoahVideoModel get() {
    // The Provider is queried once per get call, never cached here.
    return Preconditions.checkNotNull(module.provideConfig(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
