package com.zalbera.jjrb.app.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.base.delegate.AppLifecycle;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.integration.ConfigModule;
import com.zalbera.jjrb.app.AppPreferences;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * The app's settings for the framework, named in the manifest's application meta-data
 * ({@code <meta-data android:name="com.zalbera.jjrb.app.config.GlobalConfiguration"
 * android:value="ConfigModule"/>}): the news server's address, the session token on every request,
 * the host switching of RetrofitUrlManager, the handling of request errors and the app's lifecycle
 * hooks.
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * The news server's API root: the address the code posts config/init to
     * ({@code https://api.news.example/api/config/init}) without the endpoint. InitData.appDomain
     * may move it at run time (RetrofitUrlManager's global domain).
     */
    public static final String BASE_URL = "https://api.news.example/api/";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.GlobalConfigModuleBuilder builder) {
        builder.baseurl(BASE_URL)
                .addInterceptor(GlobalConfiguration::addToken)
                .responseErrorListener(GlobalConfiguration::handleResponseError)
                // Application interceptors run in the order added: the framework's list comes
                // first, then these two. RetrofitUrlManager sends each request to the global domain
                // (or keeps the host of a #url_ignore URL); the redirect then applies the setting
                // that points the app at another server.
                .okhttpConfiguration((ctx, okHttpBuilder) -> {
                    RetrofitUrlManager.getInstance().with(okHttpBuilder);
                    okHttpBuilder.addInterceptor(new ServerRedirectInterceptor());
                });
    }

    /**
     * The session token of config/init goes with every request, as the "token" header.
     */
    private static okhttp3.Response addToken(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String token = AppPreferences.getCachedLabel();
        if (TextUtils.isEmpty(token) || request.header("token") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }

    /**
     * Errors of the requests subscribed through ErrorHandleSubscriber whose screens leave them to
     * the shared handling: they are logged with their reason.
     */
    private static void handleResponseError(Context context, Throwable t) {
        String reason;
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            reason = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            reason = "请求网络超时";
        } else if (t instanceof HttpException) {
            reason = "服务器错误 " + ((HttpException) t).code();
        } else {
            reason = "请求失败";
        }
        Timber.tag("Request").w(t, "%s", reason);
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycle> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }
}
