/*
 * Arranges pages as a deck stacked behind the front page. The page at or left of position 0 stays
 * in place and fades as it leaves. Pages to the right are shrunk and pulled back over the front
 * slot, each layer shifted right by a fixed offset, and are hidden beyond visibleCount layers.
 * Only the front page is clickable.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Depth Stack:
 * 下滑卡片效果
 * visibleCount:底部露出几张
 */
public class StackPageTransformer implements ViewPager2.PageTransformer {
    /**
     * Number of layers shown behind the front page. It also sets where the band that interpolates
     * toward hidden begins.
     */
    private int visibleCount;
    // 每一页缩放时使用的边距
    private float pageMargin = 40f;
    // 每一页向底层新开启的页面的偏移量
    private float offset = 40f;

    public StackPageTransformer(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    /**
     * Passing -1 for pageMargin or offset keeps the default of 40 for that value.
     */
    public StackPageTransformer(int visibleCount, float pageMargin, float offset) {
        this.visibleCount = visibleCount;
        if (Float.compare(pageMargin, -1f) != 0) {
            this.pageMargin = pageMargin;
        }
        if (Float.compare(offset, -1f) != 0) {
            this.offset = offset;
        }
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0) {// 当前在最前面显示
            page.setTranslationX(0);
            // The front page fades to half opacity as it slides out. Position -0.4 gives alpha
            // 0.8.
            page.setAlpha(1 - Math.abs(position) * 0.5f);
            page.setClickable(true);


        } else {// 其他页面
            transformStack(page, position);
            page.setClickable(false);
        }

    }

    /**
     * 页面变换的实现
     *
     * @param view
     * @param position 滑动偏移量
     */
    private void transformStack(View view, float position) {
        int width = view.getWidth();
        // Shrinks by pageMargin per layer. Width 1000, pageMargin 40 and position 2 give (1000 -
        // 80) / 1000 = 0.92.
        float scale = (width - pageMargin * position) / width;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(1f);


        // Band between the last visible layer and the first hidden one. Here the extra shift goes
        // from offset * floor(position) down to offset * floor(position - 1) as the fraction
        // grows. With visibleCount 3, width 1000, offset 40 and position 2.25: scaleLeft is 80,
        // scaleRight is 40 and scaleRast is 1 - 0.25 = 0.75. So translationX = -2250 + (40 + 0.75
        // * 40) = -2180.
        if (position > this.visibleCount - 1 && position < this.visibleCount) {
            float scaleLeft = this.offset * (float) Math.floor(position);
            float scaleRight = this.offset * (float) Math.floor(position - 1);

            float scaleRast = 1.0f - Math.abs(position % (int) position);
            float translationX = -view.getWidth() * position + (scaleRight + scaleRast * (scaleLeft - scaleRight));
            view.setTranslationX(translationX);

        } else if (position <= this.visibleCount - 1) {// 位于可见层数之内
            // -width * position cancels the pager's slide and offset * position moves each layer
            // right. Position 1.5 with width 1000 and offset 40 gives -1500 + 60 = -1440.
            view.setTranslationX(-view.getWidth() * position + this.offset * position);
        } else {// view 隐藏
            // Hidden pages keep the translation from their last visible frame. The scale set above
            // still applies.
            view.setAlpha(0.0f);
        }

    }

    public int getVisibleCount() {
        return visibleCount;
    }
}
