/*
 * Supplies the interceptor list from GlobalConfigModule.provideInterceptors. It is read-only and
 * holds interceptors in the order they were added, or is empty.
 */
package com.dravator.xinhuasdk.di.module;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class GlobalConfigModule_ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideInterceptorsFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public List<Interceptor> get() {
    // provideInterceptors returns an empty list rather than null, so the check passes even when no
    // interceptor was added.
    return Preconditions.checkNotNull(
        module.provideInterceptors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideInterceptorsFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideInterceptorsFactory(module);
  }

  /** Proxies {@link GlobalConfigModule#provideInterceptors()}. */
  public static List<Interceptor> proxyProvideInterceptors(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInterceptors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
