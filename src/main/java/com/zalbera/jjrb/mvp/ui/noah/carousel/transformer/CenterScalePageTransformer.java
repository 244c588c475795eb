/*
 * Shrinks each page by its distance from the current page, down to minScale, and shifts it down as
 * it shrinks. With a centre pivot, the shift keeps the shrunken page's bottom edge where the
 * unscaled page's bottom would be.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 自定义transformer的实现方式
 */
public class CenterScalePageTransformer implements ViewPager2.PageTransformer {
    // 最小缩放尺寸 和 缩放因子
    private final float minScale;
    private final float scaleFactor;

    public CenterScalePageTransformer(float scaleFactor, float minScale) {
        this.scaleFactor = scaleFactor;
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // 缩放尺寸比例
        float scale = 1f - Math.abs(position) * (1 - minScale);
        scale = scale < minScale ? minScale : scale;
        scale = scale > 1 ? 1 : scale;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // 缩小时位置上下平移
        float ty = (page.getHeight() - page.getHeight() * scale) / 2;
        page.setTranslationY(ty);
    }
}
