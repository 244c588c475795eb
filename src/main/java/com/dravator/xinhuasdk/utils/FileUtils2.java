package com.dravator.xinhuasdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：目录、复制、删除，以及保存到相册的目录与 Uri。
 */
public final class FileUtils2 {

    private static final int BUFFER_SIZE = 8 * 1024;

    private FileUtils2() {
    }

    /**
     * Makes the directory (and its parents) when it does not exist. Returns true when the path is
     * a directory afterwards, false when it is empty, is a file, or cannot be made.
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * The public album directory (Pictures) where saved images go before Android Q, ending with a
     * separator. With {@code create} the directory is made when missing.
     */
    @SuppressWarnings("deprecation")
    public static String getImageSaveDir(Context context, boolean create) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // No shared storage: the app's own pictures directory.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Inserts a new JPEG entry into the shared Pictures collection (Android Q and later) and
     * returns its content Uri, named after the current time. Returns null when the media store
     * refuses the insert.
     */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            return context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Copies the file at the path into the content Uri. Returns false when either side is
     * missing or the copy fails.
     */
    public static boolean copyToUri(Context context, String sourcePath, Uri targetUri) {
        if (context == null || TextUtils.isEmpty(sourcePath) || targetUri == null) {
            return false;
        }
        File source = new File(sourcePath);
        if (!source.isFile()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = resolver.openOutputStream(targetUri);
            if (out == null) {
                return false;
            }
            copy(in, out);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Copies the source file over the target file, making the target's directory when needed.
     * Returns false when the source is not a file or the copy fails.
     */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * Deletes the file, or the directory with everything in it. Returns true when nothing is left
     * at the path (also when there was nothing).
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Same as {@link #deleteFile(File)} for a path; an empty path deletes nothing.
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /**
     * Closes the stream, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
