package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

import com.dravator.xinhuasdk.R;

/**
 * 默认加载中页面：转圈动画加提示文字（layout_empty_loading）。
 * Taps on it are swallowed, so they do not trigger a retry while loading.
 */
public class LoadingCallback extends LoadCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_loading;
    }

    @Override
    protected boolean shouldInterceptClick(Context context, View view) {
        return true;
    }
}
