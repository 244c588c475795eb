package com.dravator.xinhuasdk.integration;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.base.delegate.AppLifecycle;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;

import java.util.List;

/**
 * ================================================
 * 给框架配置一些参数, 实现类需在 AndroidManifest 中声明:
 * {@code <meta-data android:name="实现类的全名" android:value="ConfigModule"/>},
 * 由 {@link ManifestParser} 读出并用无参构造器创建
 * ================================================
 */
public interface ConfigModule {

    /**
     * 使用 {@link GlobalConfigModule.GlobalConfigModuleBuilder} 给框架配置一些配置参数 (BaseUrl、拦截器、错误处理等)
     */
    void applyOptions(Context context, GlobalConfigModule.GlobalConfigModuleBuilder builder);

    /**
     * 使用 {@link AppLifecycle} 在 Application 的生命周期中注入一些操作
     */
    void injectAppLifecycle(Context context, List<AppLifecycle> lifecycles);

    /**
     * 给每个 Activity 的生命周期注入一些操作
     */
    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);
}
