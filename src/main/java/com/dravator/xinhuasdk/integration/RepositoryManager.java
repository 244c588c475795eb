/*
 * Hands out one instance per service interface for three layers (Retrofit network calls, RxCache
 * caching and Retrofit mock services) and reuses it on later calls, keyed by the interface's class
 * name. Retrofit and RxCache arrive as dagger Lazy values, so neither is built until the first
 * obtain call that needs it. Each layer keeps its own map and locks only that map, so requests to
 * different layers never wait on each other. Mock services run through a MockRetrofit built once
 * over the same Retrofit.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Application;
import android.content.Context;

import dagger.Lazy;
import io.rx_cache2.internal.RxCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * ================================================
 * RepositoryManager 用于管理网络请求层,以及数据缓存层
 * ================================================
 */
@Singleton
public class RepositoryManager implements AppConfig {
    /**
     * Class name to Retrofit proxy; read and written only while holding this map's own monitor.
     */
    private final Map<String, Object> retrofitServiceCache = new HashMap<>();
    private final Map<String, Object> cacheServiceCache = new HashMap<>();
    private final Map<String, Object> mockServiceCache = new HashMap<>();
    private Lazy<Retrofit> retrofitLazy;
    private Lazy<RxCache> cacheLazy;
    /**
     * Built on the first obtainMockService call while holding the mockServiceCache lock, then
     * reused for every later mock.
     */
    private MockRetrofit mockRetrofit;
    private Application application;

    @Inject
    public RepositoryManager(Lazy<Retrofit> retrofit
            , Lazy<RxCache> cacheFactory, Application application) {
        this.retrofitLazy = retrofit;
        this.cacheLazy = cacheFactory;
        this.application = application;
    }

    /**
     * 根据传入的 Class 获取对应的 Retrofit service
     *
     * @param service service class
     * @param <T>     Stand for a type
     * @return Retrofit service
     */
    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        // The lock spans the lookup, the creation and the put, so two threads asking for the same
        // interface both get the single instance stored first.
        synchronized (retrofitServiceCache) {
            T retrofitService = (T) retrofitServiceCache.get(service.getName());
            if (retrofitService == null) {
                // Retrofit.create builds a dynamic proxy for the interface; this is also the point
                // where the Lazy first builds the Retrofit instance.
                retrofitService = retrofitLazy.get().create(service);
                retrofitServiceCache.put(service.getName(), retrofitService);
            }
            return retrofitService;
        }
    }

    /**
     * 根据传入的 Class 获取对应的 RxCache service
     *
     * @param cache cache class
     * @param <T>   Stand for a type
     * @return RxCache cache
     */
    @Override
    public <T> T obtainCacheService(Class<T> cache) {
        synchronized (cacheServiceCache) {
            T cacheService = (T) cacheServiceCache.get(cache.getName());
            if (cacheService == null) {
                // RxCache.using builds the implementation of the cache provider interface; the
                // first call here also builds the RxCache itself.
                cacheService = cacheLazy.get().using(cache);
                cacheServiceCache.put(cache.getName(), cacheService);

            }
            return cacheService;
        }
    }

    /**
     * 根据传入的 Class 获取对应的 Mock service
     *
     * @param mock mock class
     * @param <T>  Stand for a type
     * @return  Mock mock
     */
    @Override
    public <T> T obtainMockService(Class<T> mock) {
        synchronized (mockServiceCache) {
            T mockService = (T) mockServiceCache.get(mock.getName());
            if (mockService == null) {
                if (mockRetrofit == null) {
                    NetworkBehavior behavior = NetworkBehavior.create();
                    mockRetrofit = new MockRetrofit.Builder(retrofitLazy.get()).networkBehavior(behavior).build();
                }

                // The mock class must implement at least one interface; the first one it declares
                // is taken as the Retrofit service being faked.
                Class<?> cls = mock.getInterfaces()[0];
                BehaviorDelegate<?> delegate = mockRetrofit.create(cls);
                Constructor constructor;
                try {
                    // getConstructor finds only a public constructor taking exactly one
                    // BehaviorDelegate, so the mock class must declare one.
                    constructor = mock.getConstructor(BehaviorDelegate.class);
                    if (!Modifier.isPublic(mock.getModifiers())) {
                        constructor.setAccessible(true);
                    }
                    mockService = (T) constructor.newInstance(delegate);
                } catch (NoSuchMethodException e) {
                    // On any reflective failure the stack trace is printed, mockService stays null
                    // and null is stored, so a later call finds no entry and tries again.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Stores whatever was produced, including null after a failed construction.
                mockServiceCache.put(mock.getName(), mockService);
            }
            return mockService;
        }
    }

    /**
     * 清理所有缓存
     */
    @Override
    public void clearAllCache() {
        // Drops all data held by RxCache; the service instances in the three maps stay as they
        // are.
        cacheLazy.get().evictAll();
    }

    @Override
    public Context getContext() {
        return application;
    }
}
