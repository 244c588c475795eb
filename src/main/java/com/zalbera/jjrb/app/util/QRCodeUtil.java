/*
 * Turns text into QR code bitmaps and reads text back out of them with ZXing. Creation encodes the
 * content at error correction level H, optionally trims the white border, paints black and white
 * pixels into an ARGB bitmap, optionally overlays a centered logo, writes the result as a JPEG and
 * returns it decoded from that file. The file path defaults to the external pictures directory
 * plus a hash of the content, and the five-argument overload returns an existing file at that path
 * instead of encoding again. Decoding turns a bitmap into a binarized ZXing image and returns null
 * when no code is read.
 */
package com.zalbera.jjrb.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dravator.luck.picture.lib.tools.ScreenUtils;
import com.dravator.xinhuasdk.utils.HashUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class QRCodeUtil {
    /**
     * Copies every pixel row by row, with a stride equal to the width, into one ARGB int array;
     * RGBLuminanceSource reduces it to brightness and HybridBinarizer splits that into black and
     * white for the reader.
     */
    public static BinaryBitmap Bitmap2BinaryBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    /**
     * Returns null for a null or zero-sized code, and returns the code unchanged when the logo is
     * null or zero-sized.
     */
    private static Bitmap addLogo(Bitmap bitmap, Bitmap logo) {
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (width != 0 && height != 0) {
            if (logoWidth == 0 || logoHeight == 0) {
                return bitmap;
            }
            // Logo is scaled to a sixth of the code's width
            float scale = ((width * 1.0f) / 6.0f) / logoWidth;
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(createBitmap);
                // The code is drawn first at full size so the logo lands on top of its middle.
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                // Scaling about the image center while drawing the logo centered in unscaled
                // coordinates keeps it centered: with a 600 px code and a 200 px logo the scale is
                // 0.5, the logo is drawn at 200..400 and lands at 250..350, 100 px wide.
                canvas.scale(scale, scale, width / 2, height / 2);
                canvas.drawBitmap(logo, (width - logoWidth) / 2, (height - logoHeight) / 2, null);
                canvas.save();
                canvas.restore();
                return createBitmap;
            } catch (Exception e) {
                e.getStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Uses a square side of three quarters of the screen width, e.g. 810 px on a 1080 px wide
     * screen, and goes through the cached overload.
     */
    public static Bitmap createQRImage(Context context, String content, Bitmap bitmap) {
        int size = (ScreenUtils.getScreenWidth(context) * 3) / 4;
        return createQRImage(context, content, size, size, bitmap);
    }

    public static String decodeQRCode(Bitmap bitmap) {
        try {
            HashMap hashMap = new HashMap();
            // The hints ask for UTF-8 text, a slower and more thorough search, and QR codes only;
            // every failure, whether no code is found or it fails checksum or format checks, is
            // logged and yields null.
            hashMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hashMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hashMap.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
            return new QRCodeReader().decode(Bitmap2BinaryBitmap(bitmap), hashMap).getText();
        } catch (com.google.zxing.NotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (ChecksumException e) {
            e.printStackTrace();
            return null;
        } catch (FormatException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getEnclosingRectangle gives the left, top, width and height of the set modules; copying only
     * that box drops the quiet zone, so a 410 px matrix whose modules span 40..369 becomes 330 by
     * 330 and the image ends up smaller than requested.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rect = matrix.getEnclosingRectangle();
        int width = rect[2];
        int height = rect[3];
        BitMatrix trimmed = new BitMatrix(width, height);
        trimmed.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(rect[0] + x, rect[1] + y)) {
                    trimmed.set(x, y);
                }
            }
        }
        return trimmed;
    }

    public static Bitmap createQRImage(Context context, String content, int width, int height, Bitmap bitmap) {
        // When a file already exists for this content it is returned as is, so a different size or
        // logo for the same content still gets the earlier image.
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + HashUtils.hash(content);
        if (new File(filePath).exists()) {
            return BitmapFactory.decodeFile(filePath);
        }
        return createQRImage(context, content, width, height, bitmap, filePath);
    }

    /**
     * Passes trimWhite as false, so the quiet zone stays and the image keeps the size the writer
     * produced.
     */
    public static Bitmap createQRImage(Context context, String content, int width, int height, Bitmap bitmap, String filePath) {
        return createQRImage(context, content, width, height, bitmap, filePath, false);
    }

    public static Bitmap createQRImage(Context context, String content, int width, int height, Bitmap bitmap, String filePath, boolean trimWhite) {
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // An empty path falls back to the same hash-named file that the cached overload
            // checks.
            if (TextUtils.isEmpty(filePath)) {
                filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + HashUtils.hash(content);
            }
            HashMap hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H gives the most redundancy ZXing offers, leaving room for a logo drawn over
            // the center.
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashMap);
            if (trimWhite) {
                matrix = deleteWhite(matrix);
            }
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            // Row-major fill: module (x, y) goes to index y * width + x, matching the stride
            // passed to setPixels.
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[(y * matrixWidth) + x] = Color.BLACK;
                    } else {
                        pixels[(y * matrixWidth) + x] = Color.WHITE;
                    }
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            if (bitmap != null) {
                createBitmap = addLogo(createBitmap, bitmap);
            }
            boolean compressed;
            // The stream is closed before the file is read back, so the decode sees the whole
            // JPEG; the returned bitmap is that decoded JPEG, not the in-memory one.
            try (FileOutputStream stream = new FileOutputStream(filePath)) {
                compressed = createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            if (compressed) {
                return BitmapFactory.decodeFile(filePath);
            }
            return null;
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
