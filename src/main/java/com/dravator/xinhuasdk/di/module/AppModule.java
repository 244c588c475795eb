/*
 * Supplies the app-level singletons. It returns the Application it was constructed with and builds
 * Gson from a fresh GsonBuilder that the app may adjust. It also exposes the RepositoryManager as
 * an AppConfig and creates a synchronized map for shared extras. Each provider method is scoped
 * @Singleton, so a component calls it at most once.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * ================================================
 * 提供一些框架必须的实例: Application、Gson、数据仓库和公用的 extras
 * ================================================
 */
@Module
public class AppModule {
    /**
     * Not checked here; the provideApplication factory rejects a null on first use.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    Gson provideGson(Application application, @Nullable GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        // Without a configuration, Gson keeps the GsonBuilder defaults.
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    @Singleton
    @Provides
    AppConfig provideRepositoryManager(RepositoryManager repositoryManager) {
        // Identity binding: the same manager is returned under its AppConfig type.
        return repositoryManager;
    }

    /**
     * 线程安全: 可在任意线程读写
     */
    @Singleton
    @Provides
    Map<String, Object> provideExtras() {
        // Iterating this map still requires a synchronized block on the map itself.
        return java.util.Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * 在 App 的 ConfigModule 中配置 Gson
     */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
