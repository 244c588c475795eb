/*
 * Shows a layout whose subscribe text opens the "/subscribe/MoreSubscribeActivity" route through
 * ARouter, and reports each tap to ClickTracker.
 */
package com.zalbera.jjrb.mvp.ui.widget.empty;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;

public class MySubscribeEmptyCallback extends LoadCallback {


    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_my_subscribe;
    }

    @Override
    protected void onViewCreated(Context context, View rootView) {
        super.onViewCreated(context, rootView);
        // An anonymous class is used rather than a lambda, so the QtDataInstrumented annotation
        // can sit on onClick itself.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // ARouter navigation is built without the callback's context, so this call needs
                // none.
                ARouter.getInstance().build("/subscribe/MoreSubscribeActivity").navigation();
                ClickTracker.trackViewOnClick(v);
            }
        };
        // The layout must contain tv_go_subscribe. Otherwise findViewById returns null and setting
        // the listener throws.
        rootView.findViewById(R.id.tv_go_subscribe).setOnClickListener(listener);
    }
}
