/*
 * Reads this app's own PackageInfo and ApplicationInfo from the package manager; each method falls
 * back to "", 0 or null when the lookup throws NameNotFoundException.
 */
package mobile.xinhuamm.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's version and its manifest meta-data.
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    /**
     * versionName of this app's package; "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be unset in the manifest; it is mapped to "" so callers never get
            // null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The application meta-data value under key, as text; null when it is absent.
     */
    public static String getMataValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // GET_META_DATA above is needed for metaData to be filled; containsKey tells a missing
            // key apart from a present one.
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            // Values that are not text come back as text: an integer 5 in the manifest gives "5",
            // and true gives "true".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
