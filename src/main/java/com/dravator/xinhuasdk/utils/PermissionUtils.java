package com.dravator.xinhuasdk.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The runtime permissions to request for storage and camera use, by Android version.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    private static boolean usesMediaPermissions(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * From Android 13 (with a target of 33 or more) the image read permission; below, read and
     * write external storage.
     */
    public static String[] getStoragePermissions(Context context) {
        if (usesMediaPermissions(context)) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * The camera permission followed by {@link #getStoragePermissions(Context)}.
     */
    public static String[] getCameraStoragePermissions(Context context) {
        String[] storage = getStoragePermissions(context);
        String[] permissions = new String[storage.length + 1];
        permissions[0] = Manifest.permission.CAMERA;
        System.arraycopy(storage, 0, permissions, 1, storage.length);
        return permissions;
    }
}
