/*
 * Hands out LoadServices that show pages over an Activity, Fragment or other target. A lazily
 * created singleton holds the shared EngineConfig, and install() replaces it; build() makes a
 * separate engine with its own config. Each wrap resolves the target through TargetResolver and
 * gives the new LoadService the engine's current config object.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;

import java.util.ArrayList;
import java.util.List;


/**
 * 加载管理器
 */
public class LoadEngine {
    /**
     * 配置文件
     */
    private EngineConfig config;
    /**
     * 加载管理器实例
     */
    private volatile static LoadEngine instance;

    /**
     * 引擎配置
     */
    public static EngineConfig newBuilder() {
        return new EngineConfig();
    }

    /**
     * @return LoadEngine
     */
    public static LoadEngine getInstance() {
        // Double-checked locking on the volatile field creates one instance even on concurrent
        // first calls; that instance starts with an empty config until install() runs.
        if (instance == null) {
            synchronized (LoadEngine.class) {
                if (instance == null) {
                    instance = new LoadEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 设置配置文件
     */
    private void setConfig(@NonNull EngineConfig config) {
        this.config = config;
    }

    /**
     * 包装
     *
     * @param apk Activity or Fragment
     */
    public LoadService wrap(@NonNull Object apk) {
        return wrapWithConvertor(apk, null, null);
    }

    /**
     * 包装并且注册监听事件
     */
    public LoadService wrapWithListener(Object apk, EmptyCallback.OnViewClickListener listener) {
        return wrapWithConvertor(apk, listener, null);
    }

    /**
     * 包装
     *
     * @param convertor 转换因子
     */
    public <T> LoadService wrapWithConvertor(Object apk, EmptyCallback.OnViewClickListener listener, ViewConvertor<T> convertor) {
        // The config object is passed by reference; a later install() swaps the engine's field,
        // not the object already held by existing services.
        WrapTarget target = TargetResolver.resolve(apk);
        return new LoadService<>(convertor, target, listener, config);
    }

    private LoadEngine(EngineConfig config) {
        this.config = config;
    }

    private LoadEngine() {
        config = new EngineConfig();
    }

    /**
     * 加载管理器配置文件封装
     */
    public static class EngineConfig {

        /**
         * 缺省页视图集合
         */
        private List<EmptyCallback> callbacks = new ArrayList<>();
        private Class<? extends EmptyCallback> defaultCallback;

        public EngineConfig() {
        }

        public EngineConfig addCallback(@NonNull EmptyCallback callback) {
            callbacks.add(callback);
            return this;
        }

        public LoadEngine build() {
            return new LoadEngine(this);
        }

        public void install() {
            LoadEngine.getInstance().setConfig(this);
        }

        /**
         * Returns the live list, not a copy.
         */
        List<EmptyCallback> getCallbacks() {
            return callbacks;
        }

        /**
         * Null until setDefaultCallback is called.
         */
        Class<? extends EmptyCallback> getDefaultCallback() {
            return defaultCallback;
        }

        public EngineConfig setDefaultCallback(@NonNull Class<? extends EmptyCallback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }
    }

}
