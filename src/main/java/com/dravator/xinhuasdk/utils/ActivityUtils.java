package com.dravator.xinhuasdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.integration.AppManager;

/**
 * Starts activities for views and presenters that hold no Context of their own.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Starts the Intent from the AppManager's foreground activity, else from its most recently
     * created live activity. With neither it is started from the Application, in a new task.
     */
    public static void startActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        Context application = HBaseApplication.getInstance();
        AppManager appManager = UiUtils.obtainAppComponentFromContext(application).appManager();
        Activity current = appManager.getCurrentActivity();
        if (current == null || current.isFinishing()) {
            current = appManager.getTopActivity();
        }
        if (current != null && !current.isFinishing()) {
            current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    /**
     * Same as {@link #startActivity(Intent)}.
     */
    public static void launch(Intent intent) {
        startActivity(intent);
    }

    /**
     * Same as {@link #startActivity(Intent)}.
     */
    public static void start(Intent intent) {
        startActivity(intent);
    }

    /**
     * Same as {@link DensityUtils#dp2px(Context, float)}.
     */
    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }
}
