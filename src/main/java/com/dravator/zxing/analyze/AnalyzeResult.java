package com.dravator.zxing.analyze;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * What an analyzer found in a camera frame, with the frame.
 */
public class AnalyzeResult<T> {

    private final Bitmap bitmap;
    private final T result;

    public AnalyzeResult(Bitmap bitmap, @NonNull T result) {
        this.bitmap = bitmap;
        this.result = result;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @NonNull
    public T getResult() {
        return result;
    }
}
