/*
 * Builds the picker's media list in two passes that share one set of seen paths. First come
 * MediaStore rows in the store's newest-modified order. Then come files found by walking the
 * public Pictures, DCIM, Movies and Music folders, sorted by file time and appended after. The
 * shared set keeps a file listed by both passes only once, at its MediaStore place. chooseMode
 * decides which stores are queried and which scanned files are kept, and withGif can drop gifs in
 * both passes.
 */
package com.dravator.luck.picture.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the device's media of one kind, newest first: from MediaStore, plus the files found in the public
 * Pictures, DCIM, Movies and Music folders that MediaStore does not list (yet).
 */
final class MediaLoader {

    private MediaLoader() {
    }

    static List<LocalMedia> load(Context context, int chooseMode, boolean withGif) {
        List<LocalMedia> medias = new ArrayList<>();
        // Paths already handled; both passes check it before adding, so no path appears twice in
        // the result.
        Set<String> seen = new HashSet<>();
        if (chooseMode == PictureMimeType.ofAll() || chooseMode == PictureMimeType.ofImage()) {
            query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, withGif, medias, seen);
        }
        if (chooseMode == PictureMimeType.ofAll() || chooseMode == PictureMimeType.ofVideo()) {
            query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, withGif, medias, seen);
        }
        // Audio is queried only when asked for alone; ofAll covers images and video only.
        if (chooseMode == PictureMimeType.ofAudio()) {
            query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, withGif, medias, seen);
        }
        List<LocalMedia> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC}) {
            // Each public folder is walked from depth 0; a folder that is missing or unreadable
            // gives null from listFiles and adds nothing.
            scan(Environment.getExternalStoragePublicDirectory(dir), chooseMode, withGif, files, seen, 0);
        }
        // Only the scanned files are sorted, newest file time first. The store rows keep their
        // query order, so scanned files always come after them, even when newer.
        Collections.sort(files, (a, b) -> Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified()));
        medias.addAll(files);
        return medias;
    }

    private static void query(Context context, Uri uri, boolean withGif, List<LocalMedia> out, Set<String> seen) {
        // Column order matters, because the loop reads by index: 0 path, 1 mime, 2 width, 3
        // height, 4 size, 5 duration.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE,
                "duration"};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The query itself leaves out rows whose recorded size is 0.
            cursor = resolver.query(uri, projection, MediaStore.MediaColumns.SIZE + ">0", null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                // Skips empty paths, rows whose file no longer exists, and paths already seen.
                // seen.add runs last, so a missing file is not marked seen.
                if (TextUtils.isEmpty(path) || !new File(path).exists() || !seen.add(path)) {
                    continue;
                }
                if (TextUtils.isEmpty(mime)) {
                    // A row without a mime type gets one guessed from its path.
                    mime = PictureMimeType.createImageType(path);
                }
                // This runs after seen.add, so a dropped gif is still marked seen and the folder
                // scan will not add it either.
                if (!withGif && PictureMimeType.isGif(mime)) {
                    continue;
                }
                // A null duration becomes 0.
                LocalMedia media = new LocalMedia(path, cursor.isNull(5) ? 0 : cursor.getLong(5),
                        PictureMimeType.isPictureType(mime), mime, cursor.getInt(2), cursor.getInt(3));
                media.setSize(cursor.getLong(4));
                out.add(media);
            }
        } catch (RuntimeException e) {
            // no media provider, or a column it lacks: the folder scan still lists the files
        } finally {
            // The cursor is closed in finally, so an exception mid-loop still frees it; rows added
            // before the exception stay in out.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void scan(File dir, int chooseMode, boolean withGif, List<LocalMedia> out, Set<String> seen, int depth) {
        // Listing stops past depth 4: the public folder is depth 0, so at most five levels are
        // read.
        File[] files = dir == null || depth > 4 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Folders whose names start with a dot are not entered.
                if (!f.getName().startsWith(".")) {
                    scan(f, chooseMode, withGif, out, seen, depth + 1);
                }
                continue;
            }
            String name = f.getName();
            // Files with no dot in the name or with zero length are skipped, since the type is
            // worked out from the name.
            if (name.indexOf('.') < 0 || f.length() == 0) {
                continue;
            }
            String mime = PictureMimeType.createImageType(name);
            int kind = PictureMimeType.isPictureType(mime);
            // A file typed as image is kept only if it has one of the extensions isImageName
            // accepts.
            if (kind == PictureMimeType.ofImage() && !isImageName(name)) {
                continue;
            }
            if (chooseMode != PictureMimeType.ofAll() && kind != chooseMode) {
                continue;
            }
            // In all mode audio is dropped, matching the store pass, which queries no audio for
            // ofAll.
            if (chooseMode == PictureMimeType.ofAll() && kind == PictureMimeType.ofAudio()) {
                continue;
            }
            if (!withGif && PictureMimeType.isGif(mime)) {
                continue;
            }
            // This is checked after every filter, so only files actually added enter seen here.
            if (!seen.add(f.getAbsolutePath())) {
                continue;
            }
            LocalMedia media = new LocalMedia(f.getAbsolutePath(), 0, kind, mime);
            media.setSize(f.length());
            out.add(media);
        }
    }

    private static boolean isImageName(String name) {
        // Locale.ROOT makes lowercasing the same on every device language, so "A.JPG" matches
        // ".jpg".
        String n = name.toLowerCase(java.util.Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif")
                || n.endsWith(".webp") || n.endsWith(".bmp");
    }
}
