/*
 * Supplies RepositoryManager instances to the dependency graph from three providers. get builds a
 * new manager each time, and create and newRepositoryManager are static entry points: the first
 * wraps the providers in a factory, the second calls the constructor directly.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Application;

import dagger.Lazy;
import io.rx_cache2.internal.RxCache;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each call to get returns a distinct manager, so reuse depends on how the graph scopes this
 * factory.
 */
public final class RepositoryManagerFactory implements dagger.internal.Factory<RepositoryManager> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<RxCache> cacheProvider;
  private final Provider<Application> applicationProvider;

  public RepositoryManagerFactory(Provider<Retrofit> retrofitProvider, Provider<RxCache> cacheProvider,
      Provider<Application> applicationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.cacheProvider = cacheProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RepositoryManager get() {
    // Every call creates a new RepositoryManager. The Application is fetched from its provider
    // here, while the other two providers are passed on wrapped through DoubleCheck.lazy.
    return newRepositoryManager(dagger.internal.DoubleCheck.lazy(retrofitProvider), dagger.internal.DoubleCheck.lazy(cacheProvider), applicationProvider.get());
  }

  public static RepositoryManagerFactory create(Provider<Retrofit> retrofitProvider,
      Provider<RxCache> cacheProvider, Provider<Application> applicationProvider) {
    return new RepositoryManagerFactory(retrofitProvider, cacheProvider, applicationProvider);
  }

  /**
   * Used by get, and callable by code that already holds its own Lazy values instead of providers.
   */
  public static RepositoryManager newRepositoryManager(Lazy<Retrofit> retrofit, Lazy<RxCache> cacheFactory, Application application) {
    return new RepositoryManager(retrofit, cacheFactory, application);
  }
}
