package com.dravator.luck.picture.lib.tools;

import android.os.Build;

/**
 * Android version checks of the picture library.
 */
public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /**
     * Android 10 (Q) or later: files go through scoped storage.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
