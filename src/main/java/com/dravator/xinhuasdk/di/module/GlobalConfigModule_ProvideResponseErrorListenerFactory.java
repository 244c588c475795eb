/*
 * Supplies the error listener from GlobalConfigModule, which substitutes
 * ResponseErrorListener.EMPTY when the app configured none.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class GlobalConfigModule_ProvideResponseErrorListenerFactory implements Factory<ResponseErrorListener> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideResponseErrorListenerFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public ResponseErrorListener get() {
    // Because of the EMPTY fallback, this null check does not fire even when
    // responseErrorListener(null) was called on the builder.
    return Preconditions.checkNotNull(
        module.provideResponseErrorListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideResponseErrorListenerFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideResponseErrorListenerFactory(module);
  }

  /** Proxies {@link GlobalConfigModule#provideResponseErrorListener()}. */
  public static ResponseErrorListener proxyProvideResponseErrorListener(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideResponseErrorListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
