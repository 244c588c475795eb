/*
 * Checks and requests runtime permissions. hasAllPermissions walks a list and stops at the first
 * permission that is not granted. requestPermissions calls it first, so the system dialog only
 * appears when something is missing. hasAllAppOps makes the same all-or-nothing check against
 * AppOpsManager.
 */
package com.prirovel.push.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static final String TAG = "com.prirovel.push.utils.e";
    /**
     * Camera, Bluetooth, microphone and phone state; pass this array with a request code to
     * requestPermissions, and the same code comes back in the Activity's permission-result
     * callback.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE
    };
    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 判断是否已经获得某个权限
     * @param context Context实例
     * @param permission 要检查的权限名称
     * @return true - 表示已经授权 false - 表示未授权
     */
    private static boolean hasPermission(Context context, String permission) {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 判断是否已经获得所有权限
     * @param context Context实例
     * @param permissions 要检查的权限名称列表
     * @return true - 表示已经授权 false - 表示未授权
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // 遍历要检查的权限列表
        for (String p : permissions)
            // 检查当前权限是否已经授权
            if (!hasPermission(context, p))
                // 如果有权限未授权，则返回 false
                return false;
        // 如果所有权限都已授权，则返回 true
        return true;
    }

    // 判断App Ops中是否已拥有对应权限
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean hasAllAppOps(Context context, String[] permissions) {
        AppOpsManager appOpsMgr = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);

        String pkg = context.getPackageName();
        // Outside a binder transaction, getCallingUid returns this process's own uid, which
        // matches pkg.
        int uid = Binder.getCallingUid();

        for (String p : permissions) {
            // Any mode other than MODE_ALLOWED counts as missing, including ignored, errored and
            // default.
            if (appOpsMgr.checkOp(p, uid, pkg) != AppOpsManager.MODE_ALLOWED)
                return false;
        }

        return true;
    }

    // 未获得全部权限时发起权限请求
    public static void requestPermissions(Activity context, String[] permissions, int code) {
        // An empty permissions array counts as all granted, so nothing is requested.
        if (!hasAllPermissions(context, permissions))
            ActivityCompat.requestPermissions(context, permissions, code);
    }
}
