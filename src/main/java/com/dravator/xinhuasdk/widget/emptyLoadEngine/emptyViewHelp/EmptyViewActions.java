/*
 * Operations for switching a target between its content and the loading, error, no-network and
 * no-data pages. The TYPE_ constants are the page keys used by EmptyViewHelper's maps.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.EmptyCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.ViewBinder;

/**
 * 缺省页处理基类
 */
public interface EmptyViewActions {
    int TYPE_NO_DATA = 0;
    int TYPE_ERROR = 1;
    int TYPE_NO_NETWORK = 2;
    int TYPE_LOADING = 3;
    /**
     * Not a page key: used as a default type, it selects VisibilityCallback instead of a typed
     * page.
     */
    int TYPE_DEFAULT = 4;

    /**
     * 显示错误 缺省页
     */
    void showError(@DrawableRes int icon, String errText);
    /**
     * EmptyViewHelper's short overloads pass -1 for no icon or null for no text, which keeps the
     * layout's own value.
     */
    void showError(@DrawableRes int icon);
    void showError(String errText);
    void showErrorLayout();

    /**
     * 无网络  缺省页
     */
    void showNoNetwork(@DrawableRes int icon, String errText);
    void showNoNetwork(@DrawableRes int icon);
    void showNoNetwork(String errText);
    void showNoNetworkLayout();

    /**
     * 无数据  缺省页
     */
    //显示没有数据的界面，可以切换到正常界面
    void showNoData(@DrawableRes int icon, String errText);
    void showNoData(@DrawableRes int icon);
    void showNoData(String errText);
    void showNoDataLayout();

    /**
     * 显示loading界面
     * @param text  显示的消息
     */
    void showLoadingWithMessage(String text);
    void showLoading();

    /*显示成功隐藏当前缺省页*/
    void showSuccess();

    void addCallback(Class<? extends EmptyCallback> callback, ViewBinder convertor);
}
