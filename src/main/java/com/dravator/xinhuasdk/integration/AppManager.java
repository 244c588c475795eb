package com.dravator.xinhuasdk.integration;

import android.app.Activity;
import android.os.Message;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ================================================
 * 用于管理所有 Activity, 和在前台的 Activity
 * {@link ActivityLifecycleCallbacksImpl} 在每个 Activity 创建、显示、隐藏和销毁时更新这里的记录
 * ================================================
 */
@Singleton
public final class AppManager {
    /**
     * 管理所有存活的 Activity, 按创建顺序排列, 最后一个在栈顶
     */
    private final List<Activity> mActivityList = new LinkedList<>();
    /**
     * 当前在前台的 Activity
     */
    private Activity mCurrentActivity;
    /**
     * 处理发给 AppManager 的消息
     */
    private HandleListener mHandleListener;

    @Inject
    public AppManager() {
    }

    /**
     * 把消息交给 {@link #setHandleListener(HandleListener)} 设置的监听器, 没有监听器时忽略
     */
    public void onReceive(Message message) {
        if (mHandleListener != null) {
            mHandleListener.handleMessage(this, message);
        }
    }

    public HandleListener getHandleListener() {
        return mHandleListener;
    }

    /**
     * 提供给外部扩展 AppManager 的 {@link #onReceive(Message)} 方法
     */
    public void setHandleListener(HandleListener handleListener) {
        this.mHandleListener = handleListener;
    }

    /**
     * 将在前台的 Activity 赋值给 currentActivity, 离开前台时置为 null
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /**
     * 获取在前台的 Activity (保证获取到的 Activity 正处于可见状态, 即未调用 onStop), 没有则返回 null
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 获取最近创建的一个未销毁的 Activity, 此方法不保证获取到的 Activity 正处于前台可见状态
     */
    public Activity getTopActivity() {
        synchronized (mActivityList) {
            return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
        }
    }

    /**
     * 添加 Activity 到集合
     */
    public void addActivity(Activity activity) {
        synchronized (mActivityList) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    /**
     * 删除集合里的指定的 Activity 实例
     */
    public void removeActivity(Activity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /**
     * 关闭所有 Activity
     */
    public void killAll() {
        synchronized (mActivityList) {
            Iterator<Activity> iterator = mActivityList.iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                iterator.remove();
                next.finish();
            }
        }
        mCurrentActivity = null;
    }

    /**
     * 处理发给 AppManager 的消息
     */
    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }
}
