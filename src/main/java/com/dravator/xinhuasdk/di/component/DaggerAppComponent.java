/*
 * Implements AppComponent by wiring factories into cached providers once, in initialize, and
 * answers each accessor with get() on the matching provider. Builder collects the three modules,
 * supplies a default ClientModule and checks the other two; the private constructor then runs
 * initialize. The providers feed one another. Application flows into Gson, OkHttp, Retrofit, the
 * cache file, RxErrorHandler and the repository. The client, base URL and Gson flow into Retrofit,
 * and the cache file flows into RxCache. Because each provider caches its first result, any path
 * that reaches a binding sees the same object.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.dravator.xinhuasdk.base.delegate.AppDelegate;
import com.dravator.xinhuasdk.base.delegate.AppDelegateFactory;
import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideApplicationFactory;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideExtrasFactory;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideGsonFactory;
import com.dravator.xinhuasdk.di.module.AppModule_ProvideRepositoryManagerFactory;
import com.dravator.xinhuasdk.di.module.ClientModule;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideClientFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideRetrofitFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideRxCacheFactory;
import com.dravator.xinhuasdk.di.module.ClientModule_ProvideRxErrorHandlerFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideBaseUrlFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideCacheFileFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideGsonConfigurationFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideInterceptorsFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideOkhttpConfigurationFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideResponseErrorListenerFactory;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule_ProvideRetrofitConfigurationFactory;
import com.dravator.xinhuasdk.integration.ActivityLifecycleCallbacksImpl;
import com.dravator.xinhuasdk.integration.ActivityLifecycleCallbacksImpl_Factory;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.integration.AppManager_Factory;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.integration.RepositoryManagerFactory;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Map;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The root graph, built from an AppModule, a ClientModule and a GlobalConfigModule. Every binding
 * is @Singleton, so each provider is wrapped in DoubleCheck and hands out one instance for the life
 * of this component; nothing is built before its first get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  /**
   * AppManager takes nothing from the modules; this provider is shared with the lifecycle
   * callbacks, so both see one manager.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<ActivityLifecycleCallbacksImpl> activityLifecycleCallbacksImplProvider;

  /**
   * Fills the fields of an AppDelegate that already exists, rather than creating one.
   */
  private MembersInjector<AppDelegate> appDelegateMembersInjector;

  /**
   * May yield null, and provideGson then uses the default builder settings.
   */
  private Provider<AppModule.GsonConfiguration> provideGsonConfigurationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ClientModule.RetrofitConfiguration> provideRetrofitConfigurationProvider;

  private Provider<ClientModule.OkhttpConfiguration> provideOkhttpConfigurationProvider;

  /**
   * Global interceptors, added to the client before the app's OkHttp configuration runs.
   */
  private Provider<List<Interceptor>> provideInterceptorsProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<RxCache> provideRxCacheProvider;

  /**
   * The concrete repository; provideRepositoryManagerProvider exposes this same object as
   * AppConfig.
   */
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<AppConfig> provideRepositoryManagerProvider;

  private Provider<ResponseErrorListener> provideResponseErrorListenerProvider;

  private Provider<RxErrorHandler> provideRxErrorHandlerProvider;

  /**
   * One map per component, because the DoubleCheck wrapper keeps provideExtras from being called
   * again.
   */
  private Provider<Map<String, Object>> provideExtrasProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider may only use providers assigned above it, because the factories keep the
   * references they are given.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    // Needs no module; its factory takes no arguments.
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create());

    // Receives the same cached appManagerProvider, so the callbacks and appManager() share one
    // AppManager.
    this.activityLifecycleCallbacksImplProvider =
        DoubleCheck.provider(ActivityLifecycleCallbacksImpl_Factory.create(appManagerProvider));

    // The delegate injector reuses the cached callbacks provider, so every injected delegate gets
    // the same callbacks object.
    this.appDelegateMembersInjector = AppDelegateFactory.create(activityLifecycleCallbacksImplProvider);

    // The three configurations are @Nullable: a ConfigModule that sets none of them leaves null.
    this.provideGsonConfigurationProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideGsonConfigurationFactory.create(builder.globalConfigModule));

    // Uses both the Application provider and the nullable Gson configuration, so both must be
    // assigned first.
    this.provideGsonProvider =
        DoubleCheck.provider(
            AppModule_ProvideGsonFactory.create(
                builder.appModule, provideApplicationProvider, provideGsonConfigurationProvider));

    this.provideRetrofitConfigurationProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideRetrofitConfigurationFactory.create(builder.globalConfigModule));

    this.provideOkhttpConfigurationProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideOkhttpConfigurationFactory.create(builder.globalConfigModule));

    this.provideInterceptorsProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideInterceptorsFactory.create(builder.globalConfigModule));

    // The client combines the Application with the OkHttp configuration and interceptors assigned
    // just above.
    this.provideClientProvider =
        DoubleCheck.provider(
            ClientModule_ProvideClientFactory.create(
                builder.clientModule,
                provideApplicationProvider,
                provideOkhttpConfigurationProvider,
                provideInterceptorsProvider));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(GlobalConfigModule_ProvideBaseUrlFactory.create(builder.globalConfigModule));

    // Retrofit needs five providers, all assigned earlier: Application, its configuration, the
    // client, the base URL and Gson.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRetrofitFactory.create(
                builder.clientModule,
                provideApplicationProvider,
                provideRetrofitConfigurationProvider,
                provideClientProvider,
                provideBaseUrlProvider,
                provideGsonProvider));

    this.provideCacheFileProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideCacheFileFactory.create(
                builder.globalConfigModule, provideApplicationProvider));

    // Takes the cache-file provider, not a file, so the directory is only resolved on the first
    // get().
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRxCacheFactory.create(builder.clientModule, provideCacheFileProvider));

    // RepositoryManager takes Retrofit and RxCache lazily, so neither is built until the first
    // service is requested.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManagerFactory.create(
                provideRetrofitProvider, provideRxCacheProvider, provideApplicationProvider));

    // Passes the same RepositoryManager through under its AppConfig type.
    this.provideRepositoryManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRepositoryManagerFactory.create(builder.appModule, repositoryManagerProvider));

    this.provideResponseErrorListenerProvider =
        DoubleCheck.provider(
            GlobalConfigModule_ProvideResponseErrorListenerFactory.create(builder.globalConfigModule));

    // Combines the Application with the global response error listener.
    this.provideRxErrorHandlerProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRxErrorHandlerFactory.create(
                builder.clientModule, provideApplicationProvider, provideResponseErrorListenerProvider));

    this.provideExtrasProvider =
        DoubleCheck.provider(AppModule_ProvideExtrasFactory.create(builder.appModule));
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  @Override
  public AppConfig appConfig() {
    // appConfig() and repositoryManager() read the same provider, so they return the identical
    // object.
    return provideRepositoryManagerProvider.get();
  }

  @Override
  public AppConfig repositoryManager() {
    return provideRepositoryManagerProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return provideRxErrorHandlerProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public Map<String, Object> extras() {
    return provideExtrasProvider.get();
  }

  @Override
  public void inject(AppDelegate delegate) {
    appDelegateMembersInjector.injectMembers(delegate);
  }

  /**
   * AppModule and GlobalConfigModule are required; ClientModule, which has a no-argument
   * constructor, is made here when none was given. A null module is rejected by its setter at once.
   */
  public static final class Builder {
    private AppModule appModule;

    private ClientModule clientModule;

    private GlobalConfigModule globalConfigModule;

    private Builder() {
    }

    /**
     * The checks run in order, so a missing AppModule is reported even when GlobalConfigModule is
     * missing too.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        // ClientModule has no instance fields, so a fresh default serves as well as one supplied
        // by the caller.
        this.clientModule = new ClientModule();
      }
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      // The builder's modules are read once, in initialize; setting a module afterwards does not
      // reach this component.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws a NullPointerException on null, so build never sees a module that was
      // explicitly set to null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }
  }
}
