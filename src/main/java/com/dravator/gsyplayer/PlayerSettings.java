package com.dravator.gsyplayer;

/**
 * Whether videos may play over mobile data without asking. The user's yes in the mobile-data
 * dialog holds for the rest of the process, for every player.
 */
public class PlayerSettings {

    private static volatile boolean mobilePlayAllowed = false;

    private PlayerSettings() {
    }

    public static boolean isMobilePlayAllowed() {
        return mobilePlayAllowed;
    }

    public static void setMobilePlayAllowed(boolean allowed) {
        mobilePlayAllowed = allowed;
    }
}
