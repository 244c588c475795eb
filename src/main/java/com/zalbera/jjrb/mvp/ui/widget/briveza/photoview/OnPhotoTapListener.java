package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.widget.ImageView;

/**
 * 图片点击监听
 */
public interface OnPhotoTapListener {
    // 点击图片屏幕事件
    void onPhotoTap(ImageView view, float x, float y);
}
