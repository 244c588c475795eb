/*
 * Supplies the RxCache instance by passing the cache directory from its provider to
 * ClientModule.provideRxCache, with a null result rejected.
 */
package com.dravator.xinhuasdk.di.module;

import java.io.File;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.rx_cache2.internal.RxCache;

public final class ClientModule_ProvideRxCacheFactory implements Factory<RxCache> {
  private final ClientModule module;
  private final Provider<File> cacheDirectoryProvider;

  public ClientModule_ProvideRxCacheFactory(ClientModule module, Provider<File> cacheDirectoryProvider) {
    this.module = module;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override
  public RxCache get() {
    // If the File comes from GlobalConfigModule.provideCacheFile, it is the configured cache file,
    // or the Application's cache directory when none was set. It is never null in either case.
    return Preconditions.checkNotNull(
        module.provideRxCache(cacheDirectoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRxCacheFactory create(ClientModule module, Provider<File> cacheDirectoryProvider) {
    return new ClientModule_ProvideRxCacheFactory(module, cacheDirectoryProvider);
  }

  /** Proxies {@link ClientModule#provideRxCache(File)}. */
  public static RxCache proxyProvideRxCache(ClientModule instance, File cacheDirectory) {
    return Preconditions.checkNotNull(
        instance.provideRxCache(cacheDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
