/*
 * Renders a copy of a source bitmap through one colour matrix that chains saturation, then
 * brightness, then contrast. The int setters map a slider value centred on 128 to each factor.
 * applyFilter(mode) rebuilds only that mode's matrix from the current factor and reuses the other
 * two as last built, or as identity if never built. A factor change therefore shows only after
 * applyFilter runs with its mode. The source bitmap must be set before applyFilter.
 */
package com.lantavel.picture_edit.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 照片颜色调整过滤器
 */
public class ColorAdjustFilter {

    public final int MODE_SATURATION = 0;
    public final int MODE_BRIGHTNESS = 1;
    public final int MODE_CONTRAST = 2;

    // 饱和度
    private float saturation = 1.0f;
    // 亮度
    private float brightness = 0.0f;
    // 对比度
    private float contrast = 1.0f;

    private Bitmap sourceBitmap;

    /**
     * Created lazily on the first applyFilter and kept between calls, which is how earlier
     * adjustments carry over.
     */
    private ColorMatrix resultMatrix = null;
    private ColorMatrix saturationMatrix = null;
    private ColorMatrix contrastMatrix = null;
    private ColorMatrix brightnessMatrix = null;

    public ColorAdjustFilter() {
    }

    public ColorAdjustFilter(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public Bitmap applyFilter(int mode) {
        // Same size as the source; the source itself is not drawn on.
        Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // ARGB_8888可以保留原图像的透明度
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        if (resultMatrix == null) {
            resultMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }

        // An unrecognised mode rebuilds nothing and just reapplies the stored matrices.
        switch (mode) {
            case MODE_SATURATION:
                saturationMatrix.reset();
                // 设置饱和度
                saturationMatrix.setSaturation(saturation);
                break;
            case MODE_BRIGHTNESS:
                brightnessMatrix.reset();
                // Adds the same offset to R, G and B on the 0–255 scale; alpha is untouched.
                float[] brightMatrix = new float[]{
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0};
                brightnessMatrix.set(brightMatrix);
                break;
            case MODE_CONTRAST:
                float scale = contrast;
                // Keeps mid-grey fixed: 128 × scale + (1 − scale) × 128 = 128, so contrast
                // stretches values around 128.
                float translate = (1 - contrast) * 128;
                float[] contrastMatrixArray = new float[]{
                        scale, 0, 0, 0, translate,
                        0, scale, 0, 0, translate,
                        0, 0, scale, 0, translate,
                        0, 0, 0, 1, 0};
                contrastMatrix.reset();
                contrastMatrix.set(contrastMatrixArray);
                break;
        }
        // postConcat applies each matrix after the one before, so saturation acts first and
        // contrast last.
        resultMatrix.reset();
        // 叠加饱和度
        resultMatrix.postConcat(saturationMatrix);
        // 设置亮度
        resultMatrix.postConcat(brightnessMatrix);
        // 设置对比度
        resultMatrix.postConcat(contrastMatrix);

        // 设置颜色矩阵
        paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));

        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return newBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setBrightness(int brightness) {
        // A value in 0..255 maps to an offset of −128..127; 128 gives 0.
        this.brightness = brightness - 128;
    }

    public void setContrast(int contrast) {
        // contrast / 2 is integer division. 128 gives (64 + 64) / 128.0 = 1.0, 0 gives 0.5, and
        // 255 gives (127 + 64) / 128.0 ≈ 1.49.
        this.contrast = (float) ((contrast / 2 + 64) / 128.0);
    }

    public void setSaturation(int saturation) {
        // 128 gives 1.0 (unchanged), 0 gives 0 (greyscale), 256 gives 2.0.
        this.saturation = saturation * 1.0f / 128;
    }
}
