/*
 * Turns one Bitmap into a ZXing Result or null. analyze calls decode, which may first scale and
 * rotate the frame, copies its pixels into an RGBLuminanceSource, and tries the source as it is
 * and then, if enabled, inverted. Every attempt runs on a single shared MultiFormatReader whose
 * hints are fixed in the constructor. That reader is reset after each attempt.
 */
package com.dravator.zxing.analyze;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.zxing.AnalyzerConfigBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes QR and bar codes in camera frames with ZXing's MultiFormatReader, for the formats, scale, rotation and
 * luminance-invert option of its AnalyzerConfigBuilder.
 */
public class MultiFormatAnalyzer implements Analyzer<Result> {

    private final AnalyzerConfigBuilder config;
    /**
     * One reader serves every call. decodeWithState keeps the hints set below, and the finally
     * block in decode(LuminanceSource) resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(AnalyzerConfigBuilder config) {
        this.config = config;
        // Hints are built once, so the formats are read from the config only at construction.
        // TRY_HARDER trades speed for more thorough searching, and UTF-8 is the character set used
        // for text in codes.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, config.getFormats());
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Nullable
    @Override
    public AnalyzeResult<Result> analyze(@NonNull Bitmap frame) {
        Result result = decode(frame, config);
        return result == null ? null : new AnalyzeResult<>(frame, result);
    }

    private Result decode(Bitmap frame, AnalyzerConfigBuilder config) {
        Bitmap bitmap = frame;
        // Because && binds tighter than ||, a new bitmap is made when the scale is positive and
        // not 1, or when the rotation is non-zero. A scale of 0 or below means no scaling.
        if (config.getScale() > 0 && config.getScale() != 1f || config.getRotation() != 0) {
            Matrix m = new Matrix();
            if (config.getScale() > 0 && config.getScale() != 1f) {
                m.postScale(config.getScale(), config.getScale());
            }
            if (config.getRotation() != 0) {
                m.postRotate(config.getRotation());
            }
            // The matrix is applied with filtering. For example, scale 0.5 on a 1280×720 frame
            // gives 640×360, and adding rotation 90 makes it 360×640.
            bitmap = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), m, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = decode(source);
        // The inverted pass runs only when the first pass found nothing, so light-on-dark codes
        // cost one extra decode.
        if (result == null && config.isSupportLuminanceInvert()) {
            result = decode(source.invert());
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            // HybridBinarizer is tried first. Only NotFoundException falls back to
            // GlobalHistogramBinarizer, while other reader errors such as checksum or format
            // failures return null straight away.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException e2) {
                return null;
            }
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
