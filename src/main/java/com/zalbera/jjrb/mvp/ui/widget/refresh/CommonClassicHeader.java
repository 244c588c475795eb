/*
 * Pull-down header built on ClassicsHeader. When the refresh layout initializes it, it keeps the
 * kernel and asks it to draw the header's background black.
 */
package com.zalbera.jjrb.mvp.ui.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshKernel;

public class CommonClassicHeader extends ClassicsHeader {
    private RefreshKernel refreshKernel;

    public CommonClassicHeader(Context context) {
        // The single-argument constructor passes null attributes to the two-argument one.
        this(context, null);
    }

    public CommonClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // Stored first, because applyPrimaryColor does nothing while the kernel is null.
        refreshKernel = kernel;
        applyPrimaryColor();
    }

    private void applyPrimaryColor() {
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundFor(CommonClassicHeader.this, Color.BLACK);
        }
    }
}
