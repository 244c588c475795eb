/*
 * Maps between the selector's int media kinds, mime-type strings and file names. ofAll to ofAudio
 * give the kinds 0 to 3 that configs and LocalMedia store. The string checks test prefixes or
 * exact values. createImageType derives a mime type from an extension, and isPictureType folds a
 * mime type back into a kind.
 */
package com.dravator.luck.picture.lib.config;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Media kinds the selector can open (ofAll/ofImage/ofVideo/ofAudio) and the mime-type checks on paths and types.
 */
public final class PictureMimeType {

    /**
     * Extensions including the leading dot; JPEG and MP4 are passed to
     * PictureFileUtils.createCameraFile for camera shots.
     */
    public static final String JPEG = ".jpg";
    public static final String PNG = ".png";
    public static final String MP4 = ".mp4";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** "content://..." paths must be resolved through the ContentResolver (PictureFileUtils.getPath). */
    public static boolean isContent(String path) {
        // A null or empty path is never treated as content or http.
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }

    public static boolean isHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isGif(String mimeType) {
        // Only these two spellings count, so "image/Gif" does not match.
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isImage(String mimeType) {
        // These are prefix checks: any string starting with "image" matches, and null never does.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    /** The kind (ofImage/ofVideo/ofAudio) of a mime type; images when unknown. */
    public static int isPictureType(String mimeType) {
        // Video is tested first, then audio. Anything else, null included, counts as an image, so
        // "audio/mpeg" gives 3 and null gives 1.
        if (isVideo(mimeType)) {
            return ofVideo();
        }
        if (isAudio(mimeType)) {
            return ofAudio();
        }
        return ofImage();
    }

    /** The mime type of a file from its name's extension, e.g. "a.PNG" gives "image/png". */
    public static String fileToType(File file) {
        return file == null ? "image/jpeg" : createImageType(file.getName());
    }

    public static String createImageType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "image/jpeg";
        }
        // Takes the text after the last dot, lower-cased with Locale.ROOT so the result does not
        // depend on the device language. "clip.MOV" gives "mov" and then video/quicktime; a name
        // without a dot gives "" and falls to image/jpeg.
        int dot = path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "3gp":
                return "video/3gp";
            case "avi":
                return "video/avi";
            case "mkv":
                return "video/x-matroska";
            case "mov":
                return "video/quicktime";
            case "mp3":
                return "audio/mpeg";
            case "amr":
                return "audio/amr";
            case "aac":
            case "m4a":
                return "audio/aac";
            case "wav":
                return "audio/x-wav";
            // Any extension not listed is treated as a JPEG image.
            default:
                return "image/jpeg";
        }
    }
}
