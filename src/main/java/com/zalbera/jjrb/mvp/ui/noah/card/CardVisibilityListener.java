package com.zalbera.jjrb.mvp.ui.noah.card;

import android.view.View;

/**
 * 卡片可见性变化监听器
 */
public interface CardVisibilityListener {
    /**
     * 当卡片可见性变化时调用
     * @param cardView 卡片视图
     * @param isVisible 是否可见
     */
    void onVisibilityChanged(View cardView, boolean isVisible);
}
