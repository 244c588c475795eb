package com.dravator.xinhuasdk.base;

import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * ================================================
 * 框架要求 Application 实现此接口, 让框架和各页面拿到 {@link AppComponent}
 *
 * @see HBaseApplication
 * ================================================
 */
public interface BaseApplication {

    /**
     * 框架的核心 Dagger 组件, 在 Application#onCreate 之后可用
     */
    AppComponent getAppComponent();
}
