/*
 * Declares the root dependency graph, built from the app, client and global-config modules. It
 * exposes the app-wide instances to components that depend on it, and fills an AppDelegate's
 * injected members through inject.
 */
package com.dravator.xinhuasdk.di.component;

import android.app.Application;

import com.dravator.xinhuasdk.base.delegate.AppDelegate;
import com.dravator.xinhuasdk.di.module.AppModule;
import com.dravator.xinhuasdk.di.module.ClientModule;
import com.dravator.xinhuasdk.di.module.GlobalConfigModule;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.integration.AppManager;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Singleton;

import dagger.Component;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 框架的根组件: 每个页面的组件都依赖它, 通过这些方法拿到全局的单例
 * ================================================
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {

    // The same Application that was given to the AppModule.
    Application application();

    /**
     * 用于管理所有 Activity
     */
    AppManager appManager();

    /**
     * 用于管理网络请求层, 以及数据缓存层
     */
    AppConfig appConfig();

    /**
     * 与 {@link #appConfig()} 是同一个对象
     */
    AppConfig repositoryManager();

    /**
     * RxJava 错误处理管理类
     */
    RxErrorHandler rxErrorHandler();

    /**
     * Json 序列化库
     */
    Gson gson();

    /**
     * 用来存取一些整个 App 公用的数据, 切勿大量存放大容量数据
     */
    Map<String, Object> extras();

    // Fills the delegate's injected fields; in DaggerAppComponent the injector is built from the
    // lifecycle-callbacks provider alone.
    void inject(AppDelegate delegate);
}
