package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.ViewBinder;

/**
 * 页面缺省图操作：成功、加载中、无数据、加载失败、无网络。
 * An image of -1 keeps the page layout's own image, a null message its own text.
 */
public interface EmptyLoadEngine {

    /**
     * Registers a binder for the page of the given class without showing it.
     */
    void setCallBackEvent(Class<? extends Callback> callback, ViewBinder binder);

    void showSuccess();

    void showLoading();

    void showLoading(String loadingMessage);

    void showDataEmpty();

    void showDataEmpty(@DrawableRes int emptyImageRes, String emptyHintMessage);

    void showDataEmpty(@DrawableRes int emptyImageRes);

    void showDataEmpty(String emptyHintMessage);

    void showLoadError();

    void showLoadError(@DrawableRes int errorImageRes, String errorHintMessage);

    void showLoadError(@DrawableRes int errorImageRes);

    void showLoadError(String errorHintMessage);

    void showNoNetWork();

    void showNoNetWork(@DrawableRes int noNetWorkImageRes, String noNetWorkHintMessage);

    void showNoNetWork(@DrawableRes int noNetWorkImageRes);

    void showNoNetWork(String noNetWorkHintMessage);
}
