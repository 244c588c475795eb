/*
 * Keeps the injected AppManager's records in step with the platform callbacks. Each created
 * activity is added to its list and removed again when destroyed. The resumed activity becomes the
 * current one until it stops. Started, paused and save-state events change nothing.
 */
package com.dravator.xinhuasdk.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ================================================
 * 框架内部的 Activity 生命周期回调, 由 {@link com.dravator.xinhuasdk.base.delegate.AppDelegate} 注册,
 * 让 {@link AppManager} 知道哪些 Activity 存活、哪个在前台
 * ================================================
 */
@Singleton
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    private final AppManager mAppManager;

    @Inject
    public ActivityLifecycleCallbacksImpl(AppManager appManager) {
        this.mAppManager = appManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // addActivity skips an instance already in the list, so a repeated create call for the
        // same activity does not add it twice.
        mAppManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 另一个 Activity 已在 onResume 中成为前台时不清除
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // removeActivity also clears the current activity when it is this one.
        mAppManager.removeActivity(activity);
    }
}
