package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.widget.ImageView;

/**
 * 单击监听
 */
public interface OnImageTapListener {
    // 单击事件
    void onImageTap(ImageView view);
}
