/*
 * Builds the intents that start the main activity and rebuilds incoming ones before the activity
 * reads them. Every builder except deeplink goes through internalIntent, which sets the action and
 * marks the intent with InternalIntentToken; deeplink marks only when it comes from the splash
 * screen. sanitize makes a fresh intent holding only action, data and type. It copies the
 * JMessageExtra string from any caller, and copies the one extra tied to the action only when
 * InternalIntentToken.isInternal accepts the extras. All other keys are dropped and their names
 * logged, and getAdvertisement reads the advertisement back from a start-advertisement intent.
 */
package com.zalbera.jjrb.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;

import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;
import com.zalbera.jjrb.mvp.ui.MainActivity;

import timber.log.Timber;

/** Builders and guards for main-activity start and re-entry intents. */
public final class MainActivityIntentSanitizer {
    /**
     * Each action here is matched in isInternalAction, and copyInternalExtras maps it to the
     * single extra that sanitize keeps.
     */
    public static final String ACTION_FROM_SPLASH =
            "com.zalbera.jjrb.action.MAIN_FROM_SPLASH";
    public static final String ACTION_START_ADVERTISEMENT =
            "com.zalbera.jjrb.action.MAIN_START_ADVERTISEMENT";
    public static final String ACTION_QUIT_APP =
            "com.zalbera.jjrb.action.MAIN_QUIT_APP";
    public static final String ACTION_INTEGRAL_TASK =
            "com.zalbera.jjrb.action.MAIN_INTEGRAL_TASK";
    public static final String ACTION_PUSH_OPENED =
            "com.zalbera.jjrb.action.MAIN_PUSH_OPENED";

    /**
     * sanitize copies this string extra from every incoming intent, whether or not it carries the
     * token.
     */
    private static final String KEY_JMESSAGE_EXTRA = "JMessageExtra";
    private static final String TAG = "MainActivityIntentSanitizer";
    /**
     * Caps how many dropped key names one log line lists; the logged count still includes every
     * dropped key.
     */
    private static final int MAX_LOGGED_KEYS = 10;

    private MainActivityIntentSanitizer() {
    }

    /**
     * Copies only when the stored value really is a Boolean, so a key holding the string "true" is
     * left out rather than cast.
     */
    private static void copyBoolean(Bundle source, Bundle target, String key) {
        Object value = source.get(key);
        if (value instanceof Boolean) {
            target.putBoolean(key, (Boolean) value);
        }
    }

    private static void copyInt(Bundle source, Bundle target, String key) {
        Object value = source.get(key);
        if (value instanceof Integer) {
            target.putInt(key, (Integer) value);
        }
    }

    /**
     * Chooses the one extra allowed for the action and copies it only if its type matches.
     * ACTION_VIEW shares the splash flag because deeplink puts KEY_FROM_SPLASH on view intents. An
     * action outside these cases copies nothing.
     */
    private static void copyInternalExtras(@Nullable String action, Bundle source, Bundle target) {
        if (ACTION_FROM_SPLASH.equals(action) || Intent.ACTION_VIEW.equals(action)) {
            copyBoolean(source, target, "KEY_FROM_SPLASH");
            return;
        }
        if (ACTION_QUIT_APP.equals(action)) {
            copyBoolean(source, target, "KEY_QUIT_APP");
            return;
        }
        if (ACTION_INTEGRAL_TASK.equals(action)) {
            copyInt(source, target, "INTEGRAL_TASK_KEY");
            return;
        }
        if (ACTION_PUSH_OPENED.equals(action)) {
            copyString(source, target, "cn.jpush.android.EXTRA");
            return;
        }
        if (ACTION_START_ADVERTISEMENT.equals(action)) {
            AdvertisementEntity entry = BundleCompat.getParcelable(source,
                    "KEY_ENTITY_DATA", AdvertisementEntity.class);
            if (entry != null) {
                target.putParcelable("KEY_ENTITY_DATA", entry);
            }
        }
    }

    /**
     * Starts from a blank intent holding just the action, data and MIME type, so the component,
     * flags and extras of the source are not carried over.
     */
    private static Intent copyMetadata(Intent source) {
        Intent sanitized = new Intent();
        sanitized.setAction(source.getAction());
        sanitized.setDataAndType(source.getData(), source.getType());
        return sanitized;
    }

    private static void copyString(Bundle source, Bundle target, String key) {
        Object value = source.get(key);
        if (value instanceof String) {
            target.putString(key, (String) value);
        }
    }

    /**
     * Only deep links opened from the splash screen get the token and the splash flag. A plain
     * view intent stays unmarked, so sanitize keeps nothing from it but JMessageExtra.
     */
    public static Intent deeplink(Context context, Uri uri, boolean fromSplash) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (fromSplash) {
            intent.putExtra("KEY_FROM_SPLASH", true);
            InternalIntentToken.mark(intent);
        }
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs a new task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent fromSplash(Context context) {
        Intent intent = internalIntent(context, ACTION_FROM_SPLASH);
        intent.putExtra("KEY_FROM_SPLASH", true);
        return intent;
    }

    /** Returns the advertisement carried by a start-advertisement intent, or null. */
    @Nullable
    public static AdvertisementEntity getAdvertisement(@Nullable Intent intent) {
        // The action is checked first, so an advertisement extra on any other intent is ignored.
        if (intent == null || !ACTION_START_ADVERTISEMENT.equals(intent.getAction())) {
            return null;
        }
        // Unparceling a malformed bundle can throw; that outcome is turned into null, the same as
        // a missing entry.
        try {
            Bundle extras = intent.getExtras();
            return extras == null ? null : BundleCompat.getParcelable(extras,
                    "KEY_ENTITY_DATA", AdvertisementEntity.class);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    public static Intent integralTask(Context context, int taskType) {
        Intent intent = internalIntent(context, ACTION_INTEGRAL_TASK);
        intent.putExtra("INTEGRAL_TASK_KEY", taskType);
        return intent;
    }

    /**
     * Sets the action and marks the intent with InternalIntentToken, which is what later lets
     * sanitize copy the intent's payload.
     */
    private static Intent internalIntent(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        InternalIntentToken.mark(intent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static boolean isInternalAction(@Nullable String action) {
        return ACTION_FROM_SPLASH.equals(action)
                || ACTION_START_ADVERTISEMENT.equals(action)
                || ACTION_QUIT_APP.equals(action)
                || ACTION_INTEGRAL_TASK.equals(action)
                || ACTION_PUSH_OPENED.equals(action);
    }

    /**
     * Builds the log line for keys found in the source but not in the target, skipping the token
     * key. For example, 12 dropped keys log the count 12, the first 10 names and a trailing ",
     * ...". If enumerating the keys throws, only a different warning is logged.
     */
    private static void logDroppedKeys(@Nullable String action, Bundle source, Bundle target) {
        try {
            int dropped = 0;
            StringBuilder droppedKeys = null;
            for (String key : source.keySet()) {
                if (target.containsKey(key) || InternalIntentToken.key().equals(key)) {
                    continue;
                }
                dropped++;
                // Past the cap, keys are still counted but no longer named.
                if (dropped > MAX_LOGGED_KEYS) {
                    continue;
                }
                if (droppedKeys == null) {
                    droppedKeys = new StringBuilder();
                } else {
                    droppedKeys.append(", ");
                }
                droppedKeys.append(key);
            }
            if (dropped > 0) {
                Timber.tag(TAG).w("Drop %d extras of action %s: [%s%s]",
                        dropped, action, droppedKeys,
                        dropped > MAX_LOGGED_KEYS ? ", ..." : "");
            }
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "Cannot enumerate extras of action %s", action);
        }
    }

    public static Intent pushOpened(Context context, @Nullable String extra) {
        Intent intent = internalIntent(context, ACTION_PUSH_OPENED);
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        // CLEAR_TOP closes the activities above an existing main activity in the task instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent quitApp(Context context) {
        Intent intent = internalIntent(context, ACTION_QUIT_APP);
        intent.putExtra("KEY_QUIT_APP", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Nullable
    public static Intent sanitize(@Nullable Intent source) {
        if (source == null) {
            return null;
        }
        Intent sanitized = copyMetadata(source);
        String action = source.getAction();
        Bundle sourceExtras;
        try {
            sourceExtras = source.getExtras();
        } catch (RuntimeException exception) {
            Timber.tag(TAG).w(exception, "Drop extras of action %s: cannot read bundle", action);
            return sanitized;
        }
        if (sourceExtras == null) {
            return sanitized;
        }
        Bundle sanitizedExtras = new Bundle();
        try {
            copyString(sourceExtras, sanitizedExtras, KEY_JMESSAGE_EXTRA);
            // The action-specific payload is copied only when the token check passes. An internal
            // action arriving without the token keeps only JMessageExtra and is logged.
            if (InternalIntentToken.isInternal(sourceExtras)) {
                copyInternalExtras(action, sourceExtras, sanitizedExtras);
            } else if (isInternalAction(action)) {
                Timber.tag(TAG).w("Reject internal action %s from untrusted caller", action);
            }
        } catch (RuntimeException exception) {
            // Untrusted parcels may fail during unparceling. Keep the safe
            // metadata and drop only the payload that could not be inspected.
            Timber.tag(TAG).w(exception, "Drop extras of action %s: unparcel failed", action);
            return sanitized;
        }
        // Runs after copying, so the log names exactly the keys that were left out.
        logDroppedKeys(action, sourceExtras, sanitizedExtras);
        // An empty bundle is not attached, so the result has no extras at all instead of an empty
        // set.
        if (!sanitizedExtras.isEmpty()) {
            sanitized.putExtras(sanitizedExtras);
        }
        return sanitized;
    }

    public static Intent startAdvertisement(Context context, AdvertisementEntity entry) {
        Intent intent = internalIntent(context, ACTION_START_ADVERTISEMENT);
        intent.putExtra("KEY_ENTITY_DATA", entry);
        return intent;
    }
}
