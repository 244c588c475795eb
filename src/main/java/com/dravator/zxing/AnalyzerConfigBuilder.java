package com.dravator.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Options of a code analyzer: the formats to look for, whether white-on-black codes are tried too, the scale and
 * rotation applied to each frame, and the pause between two analysed frames (ms).
 */
public class AnalyzerConfigBuilder {

    private Collection<BarcodeFormat> formats = DecodeFormats.ALL_FORMATS;
    private boolean supportLuminanceInvert;
    private float scale = 1f;
    private long analyzeInterval;
    private int rotation;

    public AnalyzerConfigBuilder setFormats(Collection<BarcodeFormat> formats) {
        this.formats = new ArrayList<>(formats);
        return this;
    }

    public Collection<BarcodeFormat> getFormats() {
        return formats;
    }

    public AnalyzerConfigBuilder setSupportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public boolean isSupportLuminanceInvert() {
        return supportLuminanceInvert;
    }

    public AnalyzerConfigBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public float getScale() {
        return scale;
    }

    public AnalyzerConfigBuilder setAnalyzeInterval(long analyzeInterval) {
        this.analyzeInterval = analyzeInterval;
        return this;
    }

    public long getAnalyzeInterval() {
        return analyzeInterval;
    }

    public AnalyzerConfigBuilder setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public int getRotation() {
        return rotation;
    }
}
