package com.lantavel.picture_edit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor's working files: each step's bitmap is saved as a PNG in the cache folder "picture_edit" and
 * handed to the tools by its file uri; the files are deleted when the editor closes.
 */
public final class BitmapUtils {

    private static final String DIR = "picture_edit";

    private BitmapUtils() {
    }

    public static File getEditDir(Context context) {
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A mutable bitmap of the file, or null when it can't be read. */
    public static Bitmap decodeFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Saves the bitmap as a PNG in the editor's cache folder; its file uri, or null on failure. */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File file = new File(getEditDir(context), "edit_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /** Deletes a working file of the editor; uris elsewhere are left alone. */
    public static void deleteUri(Uri uri, Context context) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return;
        }
        File file = new File(uri.getPath());
        if (file.getAbsolutePath().startsWith(getEditDir(context).getAbsolutePath())) {
            file.delete();
        }
    }
}
