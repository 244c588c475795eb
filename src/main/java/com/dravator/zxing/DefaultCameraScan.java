/*
 * Runs a polling scan loop on the main thread: startCamera posts frameTask, which runs one
 * analysis round and reposts itself until stopped. Each round reports either success or failure to
 * the callback. Two flags gate the loop separately: started decides whether it runs and analyze
 * decides whether a frame is taken; torch is only a stored flag here.
 */
package com.dravator.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.dravator.zxing.analyze.AnalyzeResult;
import com.dravator.zxing.analyze.Analyzer;

/**
 * The camera scan of the scan screens: while started and analysing, it takes the preview's current frame
 * (PreviewView.getBitmap) every FRAME_INTERVAL_MS on the main thread and hands it to the analyzer; a found code
 * goes to the callback, which usually stops the analysis.
 */
public class DefaultCameraScan<T> extends CameraScan<T> {

    static final long FRAME_INTERVAL_MS = 200;

    private final FragmentActivity activity;
    private final PreviewView previewView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private boolean analyze = true;
    private boolean started;
    private boolean torch;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            analyzeFrame();
            // started is checked again because the analyzer or the callback may call stopCamera
            // during analyzeFrame; without this check the task would be reposted after a stop.
            if (started) {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public DefaultCameraScan(@NonNull FragmentActivity activity, @NonNull PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public void startCamera() {
        // Guards against a double start: posting frameTask twice would run two interleaved loops
        // and analyse two frames every 200 ms.
        if (started) {
            return;
        }
        started = true;
        handler.post(frameTask);
    }

    @Override
    public void stopCamera() {
        started = false;
        // Removing pending posts ends the loop at once, while started=false stops a round already
        // in progress from reposting itself.
        handler.removeCallbacks(frameTask);
    }

    public boolean isStarted() {
        return started;
    }

    private void analyzeFrame() {
        // A finishing activity, a missing analyzer or paused analysis skips this frame, but the
        // loop keeps running.
        if (!analyze || analyzer == null || activity.isFinishing()) {
            return;
        }
        Bitmap frame = previewView.getBitmap();
        if (frame == null) {
            return;
        }
        AnalyzeResult<T> result = analyzer.analyze(frame);
        // The frame is analysed even when no callback is set, and its result is then dropped.
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onScanResultCallback(result);
        } else {
            callback.onScanResultFailure();
        }
    }

    @Override
    public CameraScan<T> setAnalyzer(@Nullable Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(@Nullable OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyze(boolean analyze) {
        this.analyze = analyze;
        return this;
    }

    @Override
    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    @Override
    public boolean isTorchEnabled() {
        return torch;
    }

    @Override
    public void release() {
        // After release, startCamera would run the loop again, but analyze stays false, so no
        // frame is taken until setAnalyze(true).
        stopCamera();
        analyze = false;
        callback = null;
    }
}
