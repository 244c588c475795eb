package com.zalbera.jjrb.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.HToast;

/**
 * Starting activities of other apps (browser, system settings, app stores), which may be missing
 * on a device.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the intent; when no app can handle it the user is told so and false is returned.
     */
    public static boolean startActivityOrToast(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            HToast.show(R.string.no_app_to_open);
            return false;
        }
    }
}
