package com.dravator.xinhuasdk.mvp;

import android.content.Intent;

/**
 * ================================================
 * IView 的基类, 提供了一些通用的方法
 *
 * ================================================
 */
public interface IView {
    /**
     * 显示加载
     */
    default void showLoading() {

    }

    /**
     * 隐藏加载
     */
    default void hideLoading() {
    }

    /**
     * 显示信息
     *
     * @param message
     */

    default void showMessage(String message) {

    }


    /**
     * 跳转Activity
     *
     * @param intent
     */
    default void launchActivity(Intent intent) {

    }

    /**
     * 关闭自己
     */
    default void killMyself() {

    }

    //是否没有更多了
    default void noMoreData(boolean loadMore) {

    }
}
