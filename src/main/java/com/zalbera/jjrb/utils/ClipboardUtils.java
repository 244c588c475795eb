package com.zalbera.jjrb.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.app.Instrumentation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.ui.ToastUtils;

/**
 * Copies text, the small press animation of the action buttons, and the input helpers of the
 * editors (a key press, the file of a picked picture).
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Puts the text on the clipboard and says so. */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("jjrb", text == null ? "" : text));
            ToastUtils.show(context, R.string.tip_copy_success);
        }
    }

    /** Shrinks the view a little and lets it spring back. */
    public static void animateClick(Context context, View view) {
        if (view == null) {
            return;
        }
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator()).start();
    }

    /** Presses the key (e.g. KEYCODE_DEL) in the focused view, from a background thread. */
    public static void sendKeyCode(final int keyCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendKeyDownUpSync(keyCode);
                } catch (RuntimeException e) {
                    Logger.warn("ClipboardUtils", "key " + keyCode + " not sent: " + e);
                }
            }
        }).start();
    }

    /** The file path of a content or file Uri; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            Logger.warn("ClipboardUtils", "no path for " + uri + ": " + e);
        }
        return null;
    }
}
