/*
 * Supplies the layout resource that the LoadCallback base shows for this state and adds no
 * behaviour of its own.
 */
package com.zalbera.jjrb.mvp.ui.widget.empty;

import android.content.Context;
import android.view.View;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;

public class LiveCommentEmptyCallback extends LoadCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_comment_empty;
    }

    /**
     * Only defers to the base class, so no views are bound and no listeners are set.
     */
    @Override
    protected void onViewCreated(Context context, View rootView) {
        super.onViewCreated(context, rootView);

    }
}
