package com.dravator.xinhuasdk.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * 代理
 */

public interface AppLifecycle {

    /**
     * 绑定
     */
    void attachBaseContext(Context base);

    /**
     * 创建
     */
    void onCreate(Application application);

    /**
     * 销毁
     */
    void onDestroy(Application application);

}
