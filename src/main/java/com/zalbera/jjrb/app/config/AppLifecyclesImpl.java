/*
 * Hooks into application start-up to register a message handler on the app manager; the
 * base-context attach and destroy steps do nothing.
 */
package com.zalbera.jjrb.app.config;

import android.app.Application;
import android.content.Context;

import com.dravator.xinhuasdk.base.delegate.AppLifecycle;
import com.dravator.xinhuasdk.utils.UiUtils;

public class AppLifecyclesImpl implements AppLifecycle {
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        UiUtils.obtainAppComponentFromContext(application)
                .appManager()
                .setHandleListener((appManager, msg) -> {
                    // Only a default branch exists, so every message reaching this listener is
                    // ignored.
                    switch (msg.what) {
                        default:
                            break;
                    }
                });
    }

    @Override
    public void onDestroy(Application application) {

    }
}
