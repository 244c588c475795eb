package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import com.dravator.xinhuasdk.R;

/**
 * 默认无数据页面：图标加提示文字（layout_empty_no_data，ivEmptyNoData/tvEmptyNoData）。
 * Tapping it calls the page's retry listener.
 */
public class EmptyViewCallback extends LoadCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_no_data;
    }
}
