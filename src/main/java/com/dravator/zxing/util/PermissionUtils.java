/*
 * Wraps ContextCompat and ActivityCompat for checking and requesting a single permission. It also
 * reads a grant result for one permission out of the arrays delivered to a permission callback,
 * and opens the system settings page for this app.
 */
package com.dravator.zxing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the scan screens.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(@NonNull Activity activity, @NonNull String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Whether the permission is among those granted in a permission result. */
    public static boolean isPermissionGranted(@NonNull String permission, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Walks only as far as the shorter of the two arrays, and the first matching name decides
        // the result.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Also returns false when the arrays are empty or the permission is not among them.
        return false;
    }

    /** Opens this app's page of the system settings. */
    public static void openAppSettings(@NonNull Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // If the app details page cannot be started, for example when no activity handles it, the
        // general settings screen is opened instead. That second call is not guarded.
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
