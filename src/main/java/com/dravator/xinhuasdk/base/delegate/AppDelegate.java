/*
 * Builds and tears down the app-wide framework setup on behalf of an Application. The constructor
 * reads ConfigModule implementations through ManifestParser, and each module adds its own
 * AppLifecycle and ActivityLifecycleCallbacks entries to two lists. attachBaseContext forwards to
 * those AppLifecycle entries. onCreate builds the Dagger AppComponent from options the modules
 * apply, injects the internal activity callback, and registers it and the module callbacks. It
 * then runs each AppLifecycle.onCreate and registers memory callbacks for the image loader.
 * onDestroy relies on the Application stored by onCreate, unregisters everything and nulls the
 * shared fields.
 */
package com.dravator.xinhuasdk.base.delegate;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.component.DaggerAppComponent;
import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.di.module.ClientModule;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.integration.ActivityLifecycleCallbacksImpl;
import com.dravator.xinhuasdk.integration.ConfigModule;
import com.dravator.xinhuasdk.integration.ManifestParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * App生命周期处理类，代理App
 */
public class AppDelegate implements BaseApplication, AppLifecycle {

    /**
     * 框架核心类
     */
    private AppComponent mAppComponent;
    /**
     * AppLifecycles集合
     */
    private List<AppLifecycle> mAppLifecycles = new ArrayList<>();
    /**
     * 框架内部的页面回调
     */
    @Inject
    protected ActivityLifecycleCallbacksImpl mActivityLifecycle;
    /**
     * Filled by the config modules in the constructor, registered after the internal callback in
     * onCreate and unregistered in onDestroy; null after onDestroy.
     */
    private List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();//页面回调集合
    /**
     * Set only at the end of onCreate, so it is null before onCreate and after onDestroy, and
     * onDestroy skips unregistering it then.
     */
    private ComponentCallbacks2 mComponentCallbacks;//接口回调
    /**
     * Stored by onCreate; onDestroy uses this field rather than its own parameter, so onDestroy
     * depends on onCreate having run first.
     */
    private Application mApplication;

    /**
     * Parsed once and reused twice: for the global options in onCreate and as the value stored in
     * the component extras.
     */
    private final List<ConfigModule> mModules;


    /**
     * Modules add their lifecycles here, before attachBaseContext is forwarded, so entries added
     * at this point receive every later lifecycle callback.
     */
    public AppDelegate(Context context) {
        //配置集合
        this.mModules = new ManifestParser(context).parse();
        for (ConfigModule configModule : mModules) {
            configModule.injectAppLifecycle(context, mAppLifecycles);
            configModule.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    /**
     * 构建全局配置项
     */
    private GlobalConfigModule buildGlobalConfigModule(Context context, List<ConfigModule> modules) {
        // Every module applies its options to this one builder in parse order, so all module
        // settings end up in a single GlobalConfigModule.
        GlobalConfigModule.GlobalConfigModuleBuilder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            module.applyOptions(context, builder);
        }
        return builder.build();
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycle lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onDestroy(Application application) {
        // Each block is guarded, so a second onDestroy finds every field null and does nothing.
        if (mActivityLifecycle != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        if (mComponentCallbacks != null) {
            mApplication.unregisterComponentCallbacks(mComponentCallbacks);
        }
        if (mActivityLifecycles != null && mActivityLifecycles.size() > 0) {
            for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
                mApplication.unregisterActivityLifecycleCallbacks(lifecycle);
            }
        }
        if (mAppLifecycles != null && mAppLifecycles.size() > 0) {
            for (AppLifecycle lifecycle : mAppLifecycles) {
                lifecycle.onDestroy(mApplication);
            }
        }
        // After this, getAppComponent returns null, the same as before onCreate.
        this.mAppComponent = null;
        this.mActivityLifecycle = null;
        this.mActivityLifecycles = null;
        this.mComponentCallbacks = null;
        this.mAppLifecycles = null;
        this.mApplication = null;
    }

    @Override
    public void onCreate(Application application) {
        this.mApplication = application;
        // The component must exist before inject below, and its global options come from the
        // modules parsed in the constructor.
        this.mAppComponent = DaggerAppComponent
                .builder()
                .appModule(new AppModule(mApplication)) // 提供application
                .clientModule(new ClientModule()) // 数据
                .globalConfigModule(buildGlobalConfigModule(mApplication, mModules))//全局配置
                .build(); // DaggerAppComponent, 因为Dagger会自动创建以 Dagger 开头的类

        // Fills mActivityLifecycle, which stays null until here; the registration below must come
        // after this call.
        mAppComponent.inject(this);
        // Other code can read the module list back from the extras under the ConfigModule class
        // name.
        mAppComponent.extras().put(ConfigModule.class.getName(), mModules);//将 ConfigModule 的实现类的集合存放到 Extras 中

        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycle);//注册框架内部已实现的 Activity 生命周期逻辑
        //注册框架外部, 由开发者实现的 Activity 生命周期逻辑
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            mApplication.registerActivityLifecycleCallbacks(lifecycle);
        }
        // Runs after all activity callbacks are registered, so they are already active while these
        // onCreate hooks execute.
        for (AppLifecycle lifecycle : mAppLifecycles) {
            lifecycle.onCreate(mApplication);
        }
        // Needs the built component, so it is created last.
        mComponentCallbacks = new AppComponentCallbacks(mApplication, mAppComponent);
        mApplication.registerComponentCallbacks(mComponentCallbacks);
    }

    /**
     * 释放图片
     */
    private static class AppComponentCallbacks implements ComponentCallbacks2 {
        /**
         * Passes memory-pressure events to ImageLoader so cached images can be trimmed or cleared;
         * configuration changes are ignored.
         */
        private Application mApplication;
        private AppComponent mAppComponent;

        public AppComponentCallbacks(Application application, AppComponent appComponent) {
            this.mApplication = application;
            this.mAppComponent = appComponent;
        }

        @Override
        public void onTrimMemory(int level) {
            ImageLoader.trimMemory(mApplication, level);
        }

        @Override
        public void onLowMemory() {
            ImageLoader.clearMemory(mApplication);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }
    }


    @Override
    public AppComponent getAppComponent() {
        // Null before onCreate and after onDestroy.
        return mAppComponent;
    }
}
