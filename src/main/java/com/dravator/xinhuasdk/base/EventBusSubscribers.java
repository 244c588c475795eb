/*
 * Walks a page's class hierarchy looking for a method annotated with Subscribe, so a base page
 * registers with EventBus only when it can receive events.
 */
package com.dravator.xinhuasdk.base;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 页面是否订阅了 EventBus 事件: 有 {@link Subscribe} 方法的页面才注册, 没有订阅方法时 EventBus 会拒绝注册
 */
public final class EventBusSubscribers {

    private EventBusSubscribers() {
    }

    /**
     * 在页面类及其父类 (系统类除外) 中查找带 {@link Subscribe} 的方法
     */
    public static boolean hasSubscribeMethod(Object subscriber) {
        for (Class<?> clazz = subscriber.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            // The loop breaks at the first class from java, javax, android or androidx, so for a
            // page extending an AndroidX activity only the app's own classes are inspected.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            // getDeclaredMethods includes private methods but not inherited ones; walking up the
            // superclasses covers those.
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
