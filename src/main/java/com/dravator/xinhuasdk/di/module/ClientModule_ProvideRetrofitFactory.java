/*
 * Supplies Retrofit by calling ClientModule.provideRetrofit with five values: Application,
 * Retrofit configuration, OkHttpClient, base HttpUrl and Gson. Each value is resolved from its
 * provider on every get(). A null Retrofit from the module ends in a NullPointerException. The
 * static proxy runs the same call with values passed in directly.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ClientModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ClientModule.RetrofitConfiguration> configurationProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<HttpUrl> httpUrlProvider;
  private final Provider<Gson> gsonProvider;

  public ClientModule_ProvideRetrofitFactory(ClientModule module, Provider<Application> applicationProvider, Provider<ClientModule.RetrofitConfiguration> configurationProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read left to right, so a failure in one stops the call before
    // provideRetrofit runs. For example, if the HttpUrl binding is
    // GlobalConfigModule.provideBaseUrl and no base url was set, its IllegalStateException
    // surfaces here. Nothing after it is reached.
    return Preconditions.checkNotNull(
        module.provideRetrofit(applicationProvider.get(), configurationProvider.get(), clientProvider.get(), httpUrlProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClientModule_ProvideRetrofitFactory create(ClientModule module, Provider<Application> applicationProvider, Provider<ClientModule.RetrofitConfiguration> configurationProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
    return new ClientModule_ProvideRetrofitFactory(module, applicationProvider, configurationProvider, clientProvider, httpUrlProvider, gsonProvider);
  }

  /** Proxies {@link ClientModule#provideRetrofit(Application, ClientModule.RetrofitConfiguration, OkHttpClient, HttpUrl, Gson)}. */
  public static Retrofit proxyProvideRetrofit(ClientModule instance, Application application, ClientModule.RetrofitConfiguration configuration, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(application, configuration, client, httpUrl, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
