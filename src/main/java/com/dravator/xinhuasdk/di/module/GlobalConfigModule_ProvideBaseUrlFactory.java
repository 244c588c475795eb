/*
 * Supplies the base HttpUrl from GlobalConfigModule.provideBaseUrl. That method throws
 * IllegalStateException when no base url was configured, so the url is never null here.
 */
package com.dravator.xinhuasdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class GlobalConfigModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideBaseUrlFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    // The null check cannot fire for a module built normally, since provideBaseUrl throws instead
    // of returning null.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideBaseUrlFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideBaseUrlFactory(module);
  }

  /** Proxies {@link GlobalConfigModule#provideBaseUrl()}. */
  public static HttpUrl proxyProvideBaseUrl(GlobalConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
