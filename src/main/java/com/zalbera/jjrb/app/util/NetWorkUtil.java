/*
 * Reports the kind of network the device is on now by reading the active network from
 * ConnectivityManager and sorting it into one of the four NetType values.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on now.
 */
public final class NetWorkUtil {

    public enum NetType {
        NONE, WIFI, MOBILE, OTHER
    }

    private NetWorkUtil() {
    }

    @SuppressWarnings("deprecation")
    public static NetType getNetType(Context context) {
        // A null context, a missing service, no active network or a network that is not yet
        // connected all answer NONE.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetType.MOBILE;
        }
        // Any other connected type, for example Ethernet or Bluetooth, answers OTHER.
        return NetType.OTHER;
    }
}
