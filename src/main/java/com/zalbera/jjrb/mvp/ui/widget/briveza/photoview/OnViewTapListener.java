package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.view.View;

/**
 * 视图单击监听
 */
public interface OnViewTapListener {
    // 视图单击事件
    void onViewTap(View view, float x, float y);
}
