/*
 * Load-engine callback whose page is the empty-search layout. Apart from naming that layout
 * resource, it keeps the superclass behaviour.
 */
package com.zalbera.jjrb.mvp.ui.widget.text;

import android.content.Context;
import android.view.View;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * @类描述 搜索为空显示
 */

public class SearchNoDataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_search;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        // The call defers fully to the superclass, so nothing on the view is changed here.
        super.onViewCreate(context, view);
    }
}
