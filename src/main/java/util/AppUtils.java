/*
 * Static Android helpers: a random 32-character hex id from a UUID with its dashes removed, a
 * network check that first tests a permission, and access to a private SharedPreferences file for
 * collection state.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

public class AppUtils {
    /**
     * <pre>
     * 获取GUID
     *
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * <pre>
     * 本地是否有网络
     *
     * @param context
     * @return
     */
    // 判断是否有网络
    public static boolean isNetworkAvailable(Context context) {
        // Checks that this package holds INTERNET; without it the method reports no network even
        // when one is connected.
        if (!hasPermission(context, "android.permission.INTERNET")) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active network that also reports isAvailable counts; no active network gives
        // false.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * <pre>
     * 是否有权限
     *
     * @param context
     * @param strPermission
     * @return
     */
    private static boolean hasPermission(Context context, String strPermission) {
        PackageManager packageManager = context.getPackageManager();
        // A null PackageManager is treated as permission denied.
        if (packageManager == null) {
            return false;
        }

        boolean ret = packageManager.checkPermission(strPermission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        return ret;
    }

    /**
     * 获取采集状态配置文件。
     *
     * @param context
     * @return
     */
    public static SharedPreferences getStatePrefs(Context context) {
        // Opened with MODE_PRIVATE under a fixed name, so every caller gets the same file.
        String prefName = "iflytek_collect_state";
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
}
