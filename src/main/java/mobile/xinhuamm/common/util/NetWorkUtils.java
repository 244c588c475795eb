/*
 * Reports connectivity from the NetworkInfo of the active network.
 */
package mobile.xinhuamm.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online.
 */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * True when a network is connected.
     */
    @SuppressWarnings("deprecation")
    public static boolean getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
