/*
 * Copies the picture at a path into a new file in the editor's edit folder and reports it through
 * PictureSaveListener. An http or https path is fetched with OkHttp on a new thread and reported
 * on the main thread through mainHandler. Any other path is opened as a URI or a plain file and
 * copied on the caller's thread before download returns. finish calls onFileSaved only on success,
 * and onCompletion in both cases.
 */
package com.lantavel.picture_edit;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lantavel.picture_edit.utils.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes the editor's working copy of the picture to edit: a local path or a file/content uri is copied at once,
 * an http(s) url is downloaded (OkHttp) and reported on the main thread. The copy lives in the editor's cache
 * folder; onCompletion follows onFileSaved, and is called alone when nothing could be copied.
 */
public final class FileDownloader {

    /**
     * A single shared instance; the constructor is private.
     */
    public static final FileDownloader INSTANCE = new FileDownloader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first http fetch, on the download thread, and reused after that.
     */
    private OkHttpClient client;

    private FileDownloader() {
    }

    public void download(Context context, String path, PictureSaveListener listener) {
        // Keeps the application context when there is one, for the content resolver and the edit
        // folder.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A nanoTime-based name gives each call its own file, keeping the source's extension when
        // extension finds one.
        final File target = new File(BitmapUtils.getEditDir(app), "source_" + System.nanoTime() + extension(path));
        // Network paths return at once; the listener is called later on the main looper.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            new Thread(() -> {
                boolean ok = fetch(path, target);
                mainHandler.post(() -> finish(ok ? target : null, listener));
            }, "picture-edit-download").start();
            return;
        }
        boolean ok;
        try (InputStream in = open(app, path)) {
            // A null stream from the content resolver counts as a failure.
            ok = in != null && copy(in, target);
        } catch (IOException | RuntimeException e) {
            ok = false;
        }
        finish(ok ? target : null, listener);
    }

    /**
     * With a null listener the result is dropped. Otherwise onFileSaved runs only when a file
     * exists, and onCompletion always follows.
     */
    private static void finish(File file, PictureSaveListener listener) {
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onFileSaved(file);
        }
        listener.onCompletion();
    }

    private static InputStream open(Context context, String path) throws IOException {
        // These URI schemes go through the content resolver; every other path is opened as a plain
        // file path.
        if (path.startsWith("content://") || path.startsWith("file://") || path.startsWith("android.resource://")) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path);
    }

    private boolean fetch(String url, File target) {
        if (client == null) {
            client = new OkHttpClient();
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as a failure without copying.
            return response.isSuccessful() && body != null && copy(body.byteStream(), target);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns false for an empty stream, although the target file has already been created by
     * then.
     */
    private static boolean copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            long total = 0;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
            return total > 0;
        }
    }

    private static String extension(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int dot = p.lastIndexOf('.');
        int slash = p.lastIndexOf('/');
        // The last dot must be after the last slash and have at most four characters after it. So
        // "img/a.png?w=1" gives ".png", "dir.v2/file" gives ".jpg", and "photo.jpeg" gives
        // ".jpeg".
        if (dot > slash && p.length() - dot <= 5) {
            return p.substring(dot);
        }
        return ".jpg";
    }
}
