/*
 * Reads a whole asset into a string by copying its stream through a 4 KB buffer into memory, then
 * decoding all the bytes as UTF-8 at the end.
 */
package com.zalbera.jjrb.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's assets.
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /** The asset's text (UTF-8). */
    public static String readAsset(Context context, String name) throws IOException {
        // The stream is closed whether reading succeeds or throws. An IOException, including one
        // for a missing asset, goes to the caller.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps intact any multi-byte character that straddles a
            // buffer boundary.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
