package com.prirovel.push.widget.empty;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;
import com.prirovel.pushlibrary.R;

/**
 * The push library's empty page: no records yet. A tap on it reloads.
 */
public class EmptyLoadView extends LoadCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.push_layout_empty;
    }
}
