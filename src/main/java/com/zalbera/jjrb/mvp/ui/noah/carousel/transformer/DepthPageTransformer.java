/*
 * Shows the current page and the pages to its left normally. The page just to the right is held in
 * place behind it and fades in as it comes forward. Pages more than one slot away are made fully
 * transparent.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 自定义transformer的实现方式
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer {
    /**
     * At 1.0 the scale formula below gives 1 at every position, so pages are never resized.
     */
    private static final float MIN_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {

        // Used in the (0,1] branch, where translationX = -pageWidth * position cancels the pager's
        // own slide. For example, width 1080 at position 0.5 gives -540, with alpha 0.5.
        int pageWidth = page.getWidth();
        // Pages beyond one slot only get alpha 0. Their translation, Z and scale keep whatever
        // values they had before.
        if (position < -1) {
            // 当前显示的page左侧界线
            // 完全不可见
            page.setAlpha(0f);
        } else if (position <= 0) {
            // 一个半屏到全屏的位置
            page.setAlpha(1f);
            // Resets translation, Z and scale, because the same view may arrive here after the
            // (0,1] branch set other values.
            page.setTranslationX(0f);
            page.setTranslationZ(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // 全屏到半屏切换位置
            // 前滑的时候逐渐变透明
            page.setAlpha(1 - position);
            // 显示的距离
            page.setTranslationX(pageWidth * -position);
            //Z轴上移动距离
            page.setTranslationZ(-1f);
            // 缩放尺寸
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // With MIN_SCALE 1.0 this is 1 for every position in (0,1].
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // 完全不可见
            page.setAlpha(0f);
        }
    }
}
