/*
 * Decodes the uri in two passes, each on a fresh stream. A bounds-only pass reads the size, a loop
 * picks a power-of-two sample size, and a second stream is opened for the real decode. A failure
 * to open or decode in either pass gives null instead of an exception. loadBitmap is the same call
 * under another name.
 */
package com.lantavel.picture_edit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the picture a tool works on from its uri (file or content), scaled down to about twice the screen so a
 * tool never holds a larger bitmap than it can show; the result is mutable.
 */
public final class BitmapUtils2 {

    private BitmapUtils2() {
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The limit is twice the longer screen side, and at least 1, so the halving loop below
        // always ends.
        int max = Math.max(1, Math.max(dm.widthPixels, dm.heightPixels) * 2);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (!decode(context, uri, bounds)) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while one more halving would still leave a side of at least max.
        // Example with max 1500 and a 4000x3000 picture: 4000/2 = 2000 ≥ 1500 gives sample 2, then
        // 4000/4 = 1000 stops the loop, so the decode is 2000x1500.
        while (bounds.outWidth / (sample * 2) >= max || bounds.outHeight / (sample * 2) >= max) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        // The bounds pass consumed its own stream, so a new one is opened here.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        return getBitmapFromUri(context, uri);
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
            // outHeight.
            BitmapFactory.decodeStream(in, null, options);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
