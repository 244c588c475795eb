package com.dravator.zxing.analyze;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Looks for a code in one camera frame; null when there is none.
 */
public interface Analyzer<T> {

    @Nullable
    AnalyzeResult<T> analyze(@NonNull Bitmap frame);
}
