package com.zalbera.jjrb.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures.
 */
public final class FileUtils {

    /** Hears where a picture was saved; null when it could not be saved. */
    public interface SaveCallback {
        void onSaved(File file);
    }

    private FileUtils() {
    }

    /**
     * Writes the bitmap as PNG into the folder under the name, on a background thread, and reports
     * the file on the main thread.
     */
    public static void saveBitmap(final Bitmap bitmap, final File dir, final String name, final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                if (bitmap != null && dir != null) {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File target = new File(dir, name.endsWith(".png") ? name : name + ".png");
                    try (OutputStream out = new FileOutputStream(target)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        file = target;
                    } catch (IOException e) {
                        Logger.warn("FileUtils", "cannot save " + target + ": " + e);
                    }
                }
                final File saved = file;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSaved(saved);
                        }
                    });
                }
            }
        }).start();
    }
}
