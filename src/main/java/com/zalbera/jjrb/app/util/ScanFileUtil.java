/*
 * Makes a local file visible in the device's media library and optionally toasts the outcome. From
 * Android Q on, it creates a MediaStore entry whose collection and folder follow the file's MIME
 * type, copies the file's bytes into it, and removes the entry again if the copy cannot be done.
 * Earlier versions ask the media scanner to index the file where it lies. MIME types come from the
 * file name's extension.
 */
package com.zalbera.jjrb.app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

public class ScanFileUtil {
    /**
     * Cleanup after a failed save; a RuntimeException from the resolver is swallowed so it cannot
     * replace the failure being handled.
     */
    private static void deleteMediaStoreEntry(ContentResolver contentResolver, Uri uri) {
        try {
            contentResolver.delete(uri, null, null);
        } catch (RuntimeException ignored) {
        }
    }

    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            return getMimeType(file);
        }
        return null;
    }

    /**
     * Looks the type up from the file name alone, so the contents are not read and an unknown
     * extension gives null.
     */
    public static String getMimeType(File file) {
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    /**
     * Returns the path from the last char code 46 onward, that character included, or an empty
     * string when the path is empty or has none.
     */
    public static String getSuffix(String path) {
        int lastIndexOf;
        if (TextUtils.isEmpty(path) || (lastIndexOf = path.lastIndexOf(46)) < 0) {
            return "";
        }
        return path.substring(lastIndexOf);
    }

    public static void scanFile(Context context, File file) {
        // Defaults to showing the result toast.
        scanFile(context, file, true);
    }

    public static void scanFile(Context context, File file, final boolean showToast) {
        if (file == null) {
            return;
        }
        String mimeType = getMimeType(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String name = file.getName();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", name);
            contentValues.put("mime_type", mimeType);
            // Images and videos go under DCIM; only audio is redirected to Music/.
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (PictureConfig.isVideo(mimeType)) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (PictureConfig.isAudio(mimeType)) {
                contentValues.put("relative_path", "Music/");
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            // A null uri means the provider refused the row, so nothing was created and nothing
            // needs deleting.
            Uri insert = contentResolver.insert(uri, contentValues);
            if (insert == null) {
                if (showToast) {
                    HToast.show("保存失败");
                    return;
                }
                return;
            }
            // Both streams close before the success toast; an IOException from opening, copying or
            // closing deletes the new entry so no empty media item is left behind.
            try (OutputStream openOutputStream = contentResolver.openOutputStream(insert)) {
                if (openOutputStream == null) {
                    deleteMediaStoreEntry(contentResolver, insert);
                    if (showToast) {
                        HToast.show("保存失败");
                    }
                    return;
                }
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    FileUtils.copy(fileInputStream, openOutputStream);
                }
            } catch (IOException e) {
                deleteMediaStoreEntry(contentResolver, insert);
                if (showToast) {
                    HToast.show("保存失败");
                }
                return;
            }
            if (showToast) {
                HToast.show("保存成功");
            }
        } else {
            // Below Q the file is indexed in place, and the result toast is shown from the
            // scanner's callback rather than right away.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, (path, scannedUri) -> {
                // The scan callback runs on a thread without a Looper, which the toast needs
                Looper.prepare();
                if (showToast) {
                    HToast.show("保存成功");
                }
                Looper.loop();
            });
        }
    }
}
