package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

/**
 * 缩放的监听
 */
public interface OnScaleChangedListener {
    /**
     *
     * @param scaleFactor
     *            缩放比例
     * @param focusX
     *            视图焦点的x坐标
     * @param focusY
     *            视图焦点的y坐标
     */
    void onScaleChanged(float scaleFactor, float focusX, float focusY);
}
