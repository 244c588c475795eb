/*
 * Post-processes picked media in place. For each still picture it may write a cropped copy and
 * then a compressed copy, and it records their paths and flags on the LocalMedia. Crop runs only
 * when exactly one item was picked, and compression works from the crop when one was made. Both
 * steps first decode a downsampled bitmap, then write JPEG to a new file from PictureFileUtils. A
 * step that fails leaves the media's fields for that step unset.
 */
package com.dravator.luck.picture.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.config.PictureSelectionConfig;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import com.dravator.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Makes the crop (centre crop to the aspect ratio, cutPath) and the compressed copy (at most 1280 px on the long
 * side, JPEG 80, compressPath) of the picked pictures, as the selection options ask. Gifs and videos are kept
 * as they are.
 */
final class MediaProcessor {

    private static final int MAX_SIDE = 1280;

    private MediaProcessor() {
    }

    static void process(Context context, PictureSelectionConfig config, List<LocalMedia> medias) {
        for (LocalMedia media : medias) {
            if (media.getMimeType() != PictureMimeType.ofImage() || PictureMimeType.isGif(media.getPictureType())) {
                continue;
            }
            String source = media.getPath();
            // Crop needs a single item; with more, every picture goes straight to compression.
            if (config.enableCrop && medias.size() == 1) {
                String cut = crop(context, source, config.aspectRatioX, config.aspectRatioY);
                if (cut != null) {
                    media.setCutPath(cut);
                    media.setCut(true);
                    // Later steps read the cropped file, so the compressed copy also carries the
                    // crop.
                    source = cut;
                }
            }
            if (config.enableCompress) {
                File in = new File(source);
                // A file at or under the threshold is not re-encoded, and its own path becomes
                // compressPath. For example, minimumCompressSize 100 keeps files up to 102400
                // bytes.
                if (in.length() <= config.minimumCompressSize * 1024L) {
                    media.setCompressPath(source);
                    media.setCompressed(true);
                } else {
                    String compressed = compress(context, source);
                    if (compressed != null) {
                        media.setCompressPath(compressed);
                        media.setCompressed(true);
                    }
                }
            }
        }
    }

    private static String crop(Context context, String path, float ratioX, float ratioY) {
        Bitmap bitmap = decode(path, 2048);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        // A ratio side of zero or less keeps the whole picture.
        if (ratioX > 0 && ratioY > 0) {
            // Compares w/h with ratioX/ratioY by cross-multiplying. For example, 4000x3000 at 1:1
            // gives 4000 > 3000, so the width becomes round(3000*1/1) = 3000, a 3000x3000 square.
            if (w * ratioY > h * ratioX) {
                cw = Math.round(h * ratioX / ratioY);
            } else {
                ch = Math.round(w * ratioY / ratioX);
            }
        }
        // Clamps so the region fits inside the bitmap and is at least 1 px on each side.
        cw = Math.max(1, Math.min(cw, w));
        ch = Math.max(1, Math.min(ch, h));
        // Halving the leftover margins centres the crop.
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        File out = PictureFileUtils.createCameraFile(context, "_crop.jpg");
        return save(cut, out, 90) ? out.getAbsolutePath() : null;
    }

    private static String compress(Context context, String path) {
        Bitmap bitmap = decode(path, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Scale only shrinks. A decoded 2000x1500 gives 1280/2000 = 0.64, so it is saved at
        // 1280x960; a picture within 1280 keeps its size.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        File out = PictureFileUtils.createCameraFile(context, "_compress.jpg");
        return save(bitmap, out, 80) ? out.getAbsolutePath() : null;
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving would still leave a side at or above maxSide.
        // For example, 5000 wide at 1280: 5000/2 = 2500 moves on to 2, 5000/4 = 1250 stops, so it
        // decodes at 2500 wide.
        while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null when the file cannot be decoded, and the caller then skips its step.
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean save(Bitmap bitmap, File out, int quality) {
        // try-with-resources closes the stream on every path, and any IOException, including
        // failing to open the file, counts as a failed save.
        try (FileOutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            return false;
        }
    }
}
