package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import com.dravator.xinhuasdk.R;

/**
 * 默认加载失败页面：图标加提示文字（layout_empty_error，ivEmptyError/tvEmptyError）。
 * Tapping it calls the page's retry listener.
 */
public class ErrorCallback extends LoadCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_error;
    }
}
