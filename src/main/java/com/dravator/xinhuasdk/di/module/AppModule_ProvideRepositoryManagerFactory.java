/*
 * Exposes a RepositoryManager as an AppConfig: it pulls the manager from its provider and passes
 * it through AppModule.provideRepositoryManager, which returns it unchanged. The static proxy
 * takes the manager directly instead of from a provider. A null result throws a
 * NullPointerException.
 */
package com.dravator.xinhuasdk.di.module;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRepositoryManagerFactory implements Factory<AppConfig> {
  private final AppModule module;
  private final Provider<RepositoryManager> repositoryManagerProvider;

  public AppModule_ProvideRepositoryManagerFactory(AppModule module, Provider<RepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AppConfig get() {
    // The repository provider is read on each call; in DaggerAppComponent it is
    // DoubleCheck-wrapped, so repeated calls still see one manager.
    return Preconditions.checkNotNull(
        module.provideRepositoryManager(repositoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRepositoryManagerFactory create(AppModule module, Provider<RepositoryManager> repositoryManagerProvider) {
    return new AppModule_ProvideRepositoryManagerFactory(module, repositoryManagerProvider);
  }

  /** Proxies {@link AppModule#provideRepositoryManager(RepositoryManager)}. */
  public static AppConfig proxyProvideRepositoryManager(AppModule instance, RepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(
        instance.provideRepositoryManager(repositoryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
