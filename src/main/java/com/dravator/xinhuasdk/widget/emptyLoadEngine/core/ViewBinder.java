package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.view.View;

/**
 * 缺省页视图绑定：给某个缺省页的视图设置内容（文字、图片等）。
 * Registered per callback class through LoadService.setCallback; it runs at once on that page's
 * view, whether or not the page is showing.
 */
public interface ViewBinder {

    /**
     * @param context the page's context
     * @param view    the root view of the callback's page
     */
    void bind(Context context, View view);
}
