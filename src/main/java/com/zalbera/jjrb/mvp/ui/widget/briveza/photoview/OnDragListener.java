package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

/**
 * 拖动的监听
 */
public interface OnDragListener {
    /**
     * @param dx：moving distance along the X axis参与移动的十字轴(x）
     * @param dy：moving distance along the Y axis参与移动的十字轴（y）
     */
    void onDrag(float dx, float dy);
}
