package com.prirovel.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opening screens by their route path (ARouter), with optional extras, and closing them.
 */
public class ActivityRouter {

    private ActivityRouter() {
    }

    public static void navigate(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    /** The bundle's entries become the screen's intent extras (a null bundle adds none). */
    public static void navigate(Context context, String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(context);
    }

    public static void navigateWithBundle(Context context, String path, Bundle bundle) {
        navigate(context, path, bundle);
    }

    public static void navigateWithExtras(Context context, String path, Bundle bundle) {
        navigate(context, path, bundle);
    }

    /** Opens the screen for a result delivered to the activity's onActivityResult. */
    public static void navigateForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    public static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishActivity(Activity activity) {
        finish(activity);
    }

    public static void closeActivity(Activity activity) {
        finish(activity);
    }

    public static void back(Activity activity) {
        finish(activity);
    }
}
