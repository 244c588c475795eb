package com.zalbera.jjrb.mvp.ui.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

import k3.e_2;

public class CommonClassicHeader extends ClassicsHeader {
    private e_2 refreshKernel;

    public CommonClassicHeader(Context context) {
        this(context, null);
    }

    public CommonClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void i(e_2 kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        applyPrimaryColor();
    }

    private void applyPrimaryColor() {
        if (refreshKernel != null) {
            refreshKernel.m(CommonClassicHeader.this, Color.BLACK);
        }
    }
}
