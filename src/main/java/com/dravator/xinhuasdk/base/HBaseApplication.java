/*
 * Application that hands its lifecycle callbacks to an AppLifecycle delegate created in
 * attachBaseContext, and exposes itself through a static field. The delegate must exist before
 * onCreate and onTerminate forward to it. getAppComponent casts the delegate to BaseApplication to
 * obtain the component.
 */
package com.dravator.xinhuasdk.base;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.base.delegate.AppDelegate;
import com.dravator.xinhuasdk.base.delegate.AppLifecycle;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * ================================================
 * 框架的 Application: 生命周期交给 {@link AppDelegate}, 由它读取 AndroidManifest 中声明的
 * {@link com.dravator.xinhuasdk.integration.ConfigModule} 并构建 {@link AppComponent}
 * ================================================
 */
public class HBaseApplication extends Application implements BaseApplication {
    private static HBaseApplication sInstance;
    private AppLifecycle mAppDelegate;

    /**
     * 当前的 Application, attachBaseContext 之后可用
     */
    public static HBaseApplication getInstance() {
        return sInstance;
    }

    /**
     * 这里会在 {@link #onCreate} 之前被调用, 可以做一些较早的初始化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate, so getInstance is already non-null while the delegate's
        // attachBaseContext runs.
        sInstance = this;
        // The null check keeps the first delegate if attachBaseContext runs again.
        if (mAppDelegate == null) {
            this.mAppDelegate = new AppDelegate(base);
        }
        this.mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        if (mAppDelegate != null) {
            this.mAppDelegate.onCreate(this);
        }
    }

    /**
     * 在模拟环境中程序终止时会被调用
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            this.mAppDelegate.onDestroy(this);
        }
    }

    /**
     * 将 {@link AppComponent} 返回出去, 供其它地方使用
     */
    @Override
    public AppComponent getAppComponent() {
        if (mAppDelegate == null) {
            throw new IllegalStateException("AppDelegate is not created: attachBaseContext has not run");
        }
        // The delegate must also implement BaseApplication; otherwise this cast throws
        // ClassCastException.
        return ((BaseApplication) mAppDelegate).getAppComponent();
    }
}
