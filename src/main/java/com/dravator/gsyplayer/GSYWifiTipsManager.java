/*
 * Holds two process-wide static flags that start false and change only through the plain static
 * setters here. Nothing here synchronizes or persists them.
 */
package com.dravator.gsyplayer;

public class GSYWifiTipsManager {

    private static boolean mShowWifiOnlyFirst = false;

    private static boolean mAlreadyAgreeForShowWifi = false;

    public static boolean isShowWifiOnlyFirst() {
        return mShowWifiOnlyFirst;
    }

    public static void setShowWifiOnlyFirst(boolean showWifiOnlyFirst) {
        mShowWifiOnlyFirst = showWifiOnlyFirst;
    }

    public static boolean isAlreadyAgreeForShowWifi() {
        return mAlreadyAgreeForShowWifi;
    }

    public static void setAlreadyAgreeForShowWifi(boolean alreadyAgreeForShowWifi) {
        mAlreadyAgreeForShowWifi = alreadyAgreeForShowWifi;
    }

}
