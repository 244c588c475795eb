/*
 * Supplies the app's OkHttpClient by calling ClientModule.provideClient with the Application, the
 * OkHttp configuration and the interceptor list, each taken from its provider. Every get() reads
 * all three providers again and calls the module method again. Whether one client is shared
 * therefore depends on how the component scopes or caches this factory. Both get() and the static
 * proxy turn a null result into a NullPointerException that carries the message shown.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import java.util.List;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ClientModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ClientModule.OkhttpConfiguration> configurationProvider;
  private final Provider<List<Interceptor>> interceptorsProvider;

  public ClientModule_ProvideClientFactory(ClientModule module, Provider<Application> applicationProvider, Provider<ClientModule.OkhttpConfiguration> configurationProvider, Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The OkhttpConfiguration type is @Nullable where GlobalConfigModule provides it, so
    // configurationProvider.get() may yield null here. Only the returned client is null-checked.
    return Preconditions.checkNotNull(
        module.provideClient(applicationProvider.get(), configurationProvider.get(), interceptorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideClientFactory create(ClientModule module, Provider<Application> applicationProvider, Provider<ClientModule.OkhttpConfiguration> configurationProvider, Provider<List<Interceptor>> interceptorsProvider) {
    return new ClientModule_ProvideClientFactory(module, applicationProvider, configurationProvider, interceptorsProvider);
  }

  /** Proxies {@link ClientModule#provideClient(Application, ClientModule.OkhttpConfiguration, List)}. */
  public static OkHttpClient proxyProvideClient(ClientModule instance, Application application, ClientModule.OkhttpConfiguration configuration, List<Interceptor> interceptors) {
    // Calls the module method with values the caller already holds and bypasses the providers, but
    // applies the same null check.
    return Preconditions.checkNotNull(
        instance.provideClient(application, configuration, interceptors),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
