package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.view.MotionEvent;

/**
 * fling的监听
 */
public interface OnFlingListener {
    /**
     * 处理手势快速滑动的事件
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
