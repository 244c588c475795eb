/*
 * Builds the network stack for a component. It makes an OkHttpClient with fixed timeouts and the
 * global interceptors, and a Retrofit on that client with RxJava2 call adaption and Gson
 * conversion. It also makes an RxCache persisted on disk and an RxErrorHandler tied to the global
 * error listener. Each builder gets the framework defaults first and then the app's configuration
 * callback, if one is set, so app settings can override or add to the defaults.
 */
package com.dravator.xinhuasdk.di.module;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ================================================
 * 提供网络请求层的实例: OkHttp、Retrofit、RxCache 和 RxErrorHandler
 * ================================================
 */
@Module
public class ClientModule {
    /**
     * Seconds, used for connect, read and write alike; an OkhttpConfiguration can change them
     * because it runs afterwards.
     */
    private static final int TIME_OUT = 10;

    /**
     * Retrofit 使用 {@link GlobalConfigModule} 的 BaseUrl, 以 RxJava2 返回, 以 Gson 解析
     */
    @Singleton
    @Provides
    Retrofit provideRetrofit(Application application, @Nullable RetrofitConfiguration configuration,
                             OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        // The base URL comes from the HttpUrl binding; the RetrofitConfiguration called below runs
        // after these defaults are set.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    /**
     * 先加入全局的拦截器, 再交给 App 的 {@link OkhttpConfiguration} 配置
     */
    @Singleton
    @Provides
    OkHttpClient provideClient(Application application, @Nullable OkhttpConfiguration configuration,
                               List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        // Added in list order and before anything the app configuration adds, so these
        // interceptors run first.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    /**
     * RxCache 的数据存在缓存目录下的 RxCache 文件夹
     */
    @Singleton
    @Provides
    RxCache provideRxCache(File cacheDirectory) {
        File rxCacheDirectory = new File(cacheDirectory, "RxCache");
        if (!rxCacheDirectory.exists()) {
            // Creates the folder, along with any missing parent folders, when it does not exist
            // yet.
            rxCacheDirectory.mkdirs();
        }
        return new RxCache.Builder().persistence(rxCacheDirectory);
    }

    /**
     * 所有 ErrorHandleSubscriber 的错误都交给 {@link GlobalConfigModule} 的 ResponseErrorListener
     */
    @Singleton
    @Provides
    RxErrorHandler provideRxErrorHandler(Application application, ResponseErrorListener listener) {
        // The Application context is passed to the handler together with the listener that
        // receives the errors.
        return RxErrorHandler
                .builder()
                .with(application)
                .responseErrorListener(listener)
                .build();
    }

    /**
     * 在 App 的 ConfigModule 中配置 Retrofit
     */
    public interface RetrofitConfiguration {
        /**
         * Called after the base URL, client, RxJava2 adapter and Gson converter are set, and
         * before build.
         */
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /**
     * 在 App 的 ConfigModule 中配置 OkHttp
     */
    public interface OkhttpConfiguration {
        /**
         * Called after the timeouts and global interceptors are applied, so timeouts set here take
         * precedence.
         */
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }
}
