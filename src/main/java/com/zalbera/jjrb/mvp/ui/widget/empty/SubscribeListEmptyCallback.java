/*
 * Shows an empty layout with a back icon whose visibility and top inset are fixed at construction.
 * A tap on the icon finishes the hosting Activity.
 */
package com.zalbera.jjrb.mvp.ui.widget.empty;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirovel.base.utils.StatusBarUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.LoadCallback;

public class SubscribeListEmptyCallback extends LoadCallback {

    private boolean showBack;
    private int topInset;

    /**
     * The constructors chain to the three-argument form, so the defaults are no back icon and a
     * zero inset.
     */
    public SubscribeListEmptyCallback() {
        this(false);
    }

    public SubscribeListEmptyCallback(boolean showBack) {
        this(showBack, 0);
    }

    public SubscribeListEmptyCallback(boolean showBack, int topInset) {
        this.showBack = showBack;
        this.topInset = topInset;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_subscribe_list;
    }

    @Override
    protected void onViewCreated(Context context, View rootView) {
        super.onViewCreated(context, rootView);
        ImageView backIv = rootView.findViewById(R.id.backIv);
        backIv.setVisibility(showBack ? View.VISIBLE : View.GONE);
        backIv.setOnClickListener(v -> {
            // A tap finishes the screen only when the context is an Activity. With any other
            // context the tap is only tracked.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            ClickTracker.trackViewOnClick(v);
        });

        // An explicit topInset above zero always wins. The status-bar height is looked up only
        // when topInset is zero or less and the icon is shown. Example: showBack true, topInset 0
        // and a 24px bar give barHeight 24.
        int barHeight = topInset;
        if (barHeight <= 0 && showBack) {
            if (context != null) {
                barHeight = StatusBarUtils.getStatusBarHeight(context);
            }
        }
        if (barHeight > 0) {
            // The cast requires the icon's parent to be a RelativeLayout. Continuing the example,
            // the height grows by 24 and the top padding of 24 pushes the icon below the bar.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backIv.getLayoutParams();
            params.height += barHeight;
            backIv.setLayoutParams(params);
            backIv.setPadding(0, barHeight, 0, 0);
        }
    }
}
