package com.dravator.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravator.zxing.analyze.AnalyzeResult;
import com.dravator.zxing.analyze.MultiFormatAnalyzer;
import com.google.zxing.Result;

/**
 * Reads the code in a picture file (a picked image): with the custom parser when one is set, otherwise with ZXing
 * for all formats.
 */
public final class ScanResultParser {

    public interface Parser {
        /** The code's text in the picture at path; null or empty when there is none. */
        String parse(String path);
    }

    private static Parser customParser;

    private ScanResultParser() {
    }

    public static Parser getCustomParser() {
        return customParser;
    }

    public static void setCustomParser(Parser parser) {
        customParser = parser;
    }

    public static String parseDefault(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= 1200 || bounds.outHeight / (sample * 2) >= 1200) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        AnalyzerConfigBuilder config = new AnalyzerConfigBuilder()
                .setFormats(DecodeFormats.ALL_FORMATS)
                .setSupportLuminanceInvert(true);
        AnalyzeResult<Result> result = new MultiFormatAnalyzer(config).analyze(bitmap);
        return result == null ? null : result.getResult().getText();
    }
}
