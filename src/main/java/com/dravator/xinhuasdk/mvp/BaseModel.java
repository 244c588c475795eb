/*
 * Base model that keeps the AppConfig it is given and drops the reference in onDestroy, so
 * subclasses may use repositoryManager only until then.
 */
package com.dravator.xinhuasdk.mvp;

import com.dravator.xinhuasdk.integration.AppConfig;

/**
 * ================================================
 * Model 的基类,实现 {@link IModel} 接口
 * ================================================
 */
public class BaseModel implements IModel {

    protected AppConfig repositoryManager;

    public BaseModel(AppConfig repositoryManager) {
        this.repositoryManager = repositoryManager;
    }


    /**
     * 不再显示用到此 {@link BaseModel}
     */
    @Override
    public void onDestroy() {
        repositoryManager = null;
    }
}
