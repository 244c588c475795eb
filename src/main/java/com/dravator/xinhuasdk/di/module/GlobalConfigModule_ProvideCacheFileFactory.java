/*
 * Supplies the cache directory by passing the Application from its provider to
 * GlobalConfigModule.provideCacheFile. That method returns the configured file or falls back to
 * the Application's cache directory.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import java.io.File;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideCacheFileFactory implements Factory<File> {
  private final GlobalConfigModule module;
  private final Provider<Application> applicationProvider;

  public GlobalConfigModule_ProvideCacheFileFactory(GlobalConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // The Application is resolved on every get(), but it only matters when no cache file was
    // configured.
    return Preconditions.checkNotNull(
        module.provideCacheFile(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideCacheFileFactory create(GlobalConfigModule module, Provider<Application> applicationProvider) {
    return new GlobalConfigModule_ProvideCacheFileFactory(module, applicationProvider);
  }

  /** Proxies {@link GlobalConfigModule#provideCacheFile(Application)}. */
  public static File proxyProvideCacheFile(GlobalConfigModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideCacheFile(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
