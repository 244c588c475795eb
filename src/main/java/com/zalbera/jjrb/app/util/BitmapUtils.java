package com.zalbera.jjrb.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The share poster as a picture: drawn from its view, and saved to the phone's album.
 */
public final class BitmapUtils {

    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("poster-save"));

    private BitmapUtils() {
    }

    /**
     * Draws the view as laid out onto a white picture of the given size (the view's own size, in
     * pixels). A size of 0 or less gives null.
     */
    public static Bitmap getBitmapFromViewForPoster(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the picture as a JPEG into the album off the main thread; the listener hears on the
     * main thread whether it was saved. A null picture counts as not saved.
     */
    public static void saveImage(Activity activity, Bitmap bitmap, OnSaveListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            if (listener != null) {
                mainHandler.post(() -> listener.onSaved(false));
            }
            return;
        }
        SAVE_EXECUTOR.execute(() -> {
            File file = null;
            try {
                file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean saved = file != null;
            if (listener != null) {
                mainHandler.post(() -> listener.onSaved(saved));
            }
        });
    }

    public interface OnSaveListener {
        void onSaved(boolean saved);
    }
}
