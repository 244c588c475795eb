/*
 * Holds the app's network and cache settings and provides them as @Singleton bindings. An app
 * fills in GlobalConfigModuleBuilder, then build() copies the builder's fields into final fields
 * once. Each @Provides method either returns a value or applies a default when it was left unset:
 * an empty interceptor list, ResponseErrorListener.EMPTY, or the Application cache directory. The
 * base url has no default and fails when requested. The three configuration hooks are @Nullable
 * and come out as null when unset.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * ================================================
 * 框架的全局配置: 由 App 的 {@link com.dravator.xinhuasdk.integration.ConfigModule#applyOptions}
 * 通过 {@link GlobalConfigModuleBuilder} 写入, 再提供给 {@link AppModule} 和 {@link ClientModule}
 * ================================================
 */
@Module
public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final List<Interceptor> mInterceptors;
    private final ResponseErrorListener mErrorListener;
    private final File mCacheFile;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final ClientModule.RetrofitConfiguration mRetrofitConfiguration;
    private final ClientModule.OkhttpConfiguration mOkhttpConfiguration;

    /**
     * The interceptor list is shared by reference, not copied. Interceptors added through the same
     * builder after build() therefore also appear in this module's list.
     */
    private GlobalConfigModule(GlobalConfigModuleBuilder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mInterceptors = builder.interceptors;
        this.mErrorListener = builder.responseErrorListener;
        this.mCacheFile = builder.cacheFile;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
    }

    public static GlobalConfigModuleBuilder builder() {
        return new GlobalConfigModuleBuilder();
    }

    /**
     * 添加的拦截器按添加顺序加入 OkHttp, 没有添加时为空集合
     */
    @Singleton
    @Provides
    List<Interceptor> provideInterceptors() {
        // Two addInterceptor calls give a list of those two in the order added. The wrapper makes
        // add or remove throw UnsupportedOperationException for consumers.
        return mInterceptors == null ? Collections.emptyList() : Collections.unmodifiableList(mInterceptors);
    }

    /**
     * Retrofit 的 BaseUrl, 必须由 App 的 ConfigModule 设置
     */
    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        // A missing base url is only detected here, when something first requires the HttpUrl;
        // build() itself does not check it.
        if (mApiUrl == null) {
            throw new IllegalStateException("BaseUrl is required: set it with GlobalConfigModuleBuilder.baseurl in a ConfigModule");
        }
        return mApiUrl;
    }

    /**
     * 请求的错误都交给这个监听器, 没有设置时错误被忽略
     */
    @Singleton
    @Provides
    ResponseErrorListener provideResponseErrorListener() {
        // A null listener means errors go to the EMPTY listener instead of needing null checks
        // downstream.
        return mErrorListener == null ? ResponseErrorListener.EMPTY : mErrorListener;
    }

    /**
     * 缓存目录, 没有设置时为 App 的 cache 目录
     */
    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        // An unset cache file falls back to the Application's cache directory.
        return mCacheFile == null ? application.getCacheDir() : mCacheFile;
    }

    /**
     * Null when the app set nothing. Consumers must accept null, and this binding's factory skips
     * the null check.
     */
    @Singleton
    @Provides
    @Nullable
    AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    /**
     * Like the Gson hook, null when unset and passed through unchecked.
     */
    @Singleton
    @Provides
    @Nullable
    ClientModule.RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    /**
     * Null when unset, so the OkHttpClient factory receives null as its configuration.
     */
    @Singleton
    @Provides
    @Nullable
    ClientModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    /**
     * Each setter overwrites its field and returns the builder for chaining, except
     * addInterceptor, which appends. The only setter that validates its input is baseurl.
     */
    public static final class GlobalConfigModuleBuilder {
        private HttpUrl apiUrl;
        private List<Interceptor> interceptors;
        private ResponseErrorListener responseErrorListener;
        private File cacheFile;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;

        private GlobalConfigModuleBuilder() {
        }

        /**
         * 基础 url, 须以 "/" 结尾
         */
        public GlobalConfigModuleBuilder baseurl(String baseUrl) {
            // Null and "" are rejected here. HttpUrl.get throws IllegalArgumentException for a
            // string that is not a well-formed http or https url.
            if (TextUtils.isEmpty(baseUrl)) {
                throw new IllegalArgumentException("BaseUrl can not be empty");
            }
            this.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        /**
         * 动态添加任意个 Interceptor
         */
        public GlobalConfigModuleBuilder addInterceptor(Interceptor interceptor) {
            // The list is created on the first add. If no interceptor is ever added it stays null,
            // and provideInterceptors maps that to an empty list.
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * 处理所有 ErrorHandleSubscriber 收到的错误
         */
        public GlobalConfigModuleBuilder responseErrorListener(ResponseErrorListener listener) {
            // Passing null is allowed and leads to the EMPTY fallback.
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModuleBuilder cacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        public GlobalConfigModuleBuilder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public GlobalConfigModuleBuilder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public GlobalConfigModuleBuilder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        /**
         * No fields are checked at build time, so a builder without baseurl still builds.
         */
        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
