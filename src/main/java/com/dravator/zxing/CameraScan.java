package com.dravator.zxing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.zxing.analyze.AnalyzeResult;
import com.dravator.zxing.analyze.Analyzer;

/**
 * A camera whose frames go through an Analyzer; what it finds goes to the OnScanResultCallback.
 */
public abstract class CameraScan<T> {

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(@NonNull AnalyzeResult<T> result);

        default void onScanResultFailure() {
        }
    }

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract CameraScan<T> setAnalyzer(@Nullable Analyzer<T> analyzer);

    public abstract CameraScan<T> setOnScanResultCallback(@Nullable OnScanResultCallback<T> callback);

    /** Whether frames are analysed (false pauses the scan, e.g. once a result is taken). */
    public abstract CameraScan<T> setAnalyze(boolean analyze);

    public abstract void enableTorch(boolean torch);

    public abstract boolean isTorchEnabled();

    public abstract void release();
}
