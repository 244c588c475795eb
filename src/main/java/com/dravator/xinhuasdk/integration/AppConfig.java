package com.dravator.xinhuasdk.integration;

import android.content.Context;

/**
 * ================================================
 * 用来管理网络请求层,以及数据缓存层,以后可能添加数据库请求层
 * 提供给 {@link com.dravator.xinhuasdk.mvp.IModel} 层必要的 Api 做数据处理
 *
 * @see RepositoryManager
 * ================================================
 */
public interface AppConfig {

    /**
     * 根据传入的 Class 获取对应的 Retrofit service
     *
     * @param service Retrofit 的接口
     * @param <T>     service 的类型
     * @return 同一个 service 类只创建一次
     */
    <T> T obtainRetrofitService(Class<T> service);

    /**
     * 根据传入的 Class 获取对应的 RxCache service
     *
     * @param cache RxCache 的 providers 接口
     * @param <T>   cache 的类型
     * @return 同一个 cache 类只创建一次
     */
    <T> T obtainCacheService(Class<T> cache);

    /**
     * 根据传入的 Class 获取对应的 Mock service, mock 类需有一个以 BehaviorDelegate 为参数的构造器
     *
     * @param mock mock 的实现类
     * @param <T>  mock 的类型
     * @return 同一个 mock 类只创建一次
     */
    <T> T obtainMockService(Class<T> mock);

    /**
     * 清理所有缓存
     */
    void clearAllCache();

    /**
     * 获取 {@link Context}
     *
     * @return Application
     */
    Context getContext();
}
