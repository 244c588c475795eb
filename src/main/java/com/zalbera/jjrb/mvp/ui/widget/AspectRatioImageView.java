package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image whose height follows its measured width at widthRatio:heightRatio (3:1 gives a height of
 * a third of the width). With a ratio of 0 it measures as a plain image.
 */
public class AspectRatioImageView extends AppCompatImageView {

    private int widthRatio;
    private int heightRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
        requestLayout();
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * heightRatio / widthRatio);
    }
}
