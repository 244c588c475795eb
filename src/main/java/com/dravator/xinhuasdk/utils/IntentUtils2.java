package com.dravator.xinhuasdk.utils;

import android.content.Intent;
import android.util.Log;

/**
 * Checks and logs what the views receive in showMessage and launchActivity, before they show the
 * message or start the Intent.
 * <p>
 * The check methods throw {@link NullPointerException} on null, as
 * {@link Preconditions#checkNotNull(Object)} does. The log methods write the text (or the
 * Intent's description) to logcat under the tag {@value #TAG} and let null through.
 */
public final class IntentUtils2 {

    private static final String TAG = "IntentUtils";

    private IntentUtils2() {
    }

    // ---------------------------------------------------------------- checks

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /**
     * Checks the message that a view is about to show.
     */
    public static String checkText(String message) {
        return Preconditions.checkNotNull(message);
    }

    /**
     * Checks the Intent or the message that a view received.
     */
    public static <T> T checkIntent(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /**
     * Checks the Intent before it is started and returns it.
     */
    public static Intent prepareIntent(Intent intent) {
        return Preconditions.checkNotNull(intent);
    }

    /**
     * Same as {@link #prepareIntent(Intent)}.
     */
    public static Intent prepare(Intent intent) {
        return prepareIntent(intent);
    }

    // ---------------------------------------------------------------- logs

    /**
     * Logs the Intent at debug level.
     */
    public static void log(Intent intent) {
        Log.d(TAG, String.valueOf(intent));
    }

    /**
     * Logs the message at debug level.
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Same as {@link #log(String)}.
     */
    public static void logMessage(String message) {
        log(message);
    }

    /**
     * Logs the message at info level.
     */
    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Same as {@link #logInfo(String)}.
     */
    public static void i(String message) {
        logInfo(message);
    }

    /**
     * Logs the message at error level; the caller shows it to the user.
     */
    public static void showError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
