/*
 * Reuses the recommendation feed's row binding for a followed-news list and inserts a follow
 * button into each row whose item is not yet subscribed. Tapping that button passes a login check
 * first. It then reports the item's subscribe id, adapter position and the requested new state to
 * buttonClickListener. Every tap is passed to the analytics click tracker.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendRefreshAdapter;

/**
 * 关注列表adapter
 */
public class NewsFollowAdapter extends RecommendRefreshAdapter {

    public NewsFollowAdapter(Context context) {
        super(context);
    }

    /**
     * The follow button goes in after the row is bound, common fields included.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        super.convert(helper, item);
        addFollowButton(helper, item);
    }

    private void addFollowButton(BaseViewHolder helper, NoahNewsNode item) {
        // Rows without the left container keep the parent's binding unchanged.
        LinearLayout llLeftContainer = helper.findView(R.id.ll_left_container);
        if (llLeftContainer != null) {
            FrameLayout vAddAttention = helper.findView(R.id.v_add_attention);
            // The view with the attention id is removed before the subscription check, so a
            // subscribed item ends up without it.
            llLeftContainer.removeView(vAddAttention);
            if (!item.getData().isSubscribe()) {
                View buttonView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_attention_btn, null);
                // Index 2 makes the button the container's third child. ViewGroup.addView throws
                // if the container has fewer than two children at this point.
                llLeftContainer.addView(buttonView, 2);
                buttonView.setOnClickListener(view -> {
                    onFollowButtonClick(item, helper, view);
                });
            }
        }
    }

    @QtDataInstrumented
    private void onFollowButtonClick(NoahNewsNode item, BaseViewHolder helper, View view) {
        // The callback runs only when requireLogin returns true. The listener receives the inverse
        // of the current subscribe flag as the requested new state.
        if (AppPreferences.requireLogin(getContext())) {
            if (buttonClickListener != null) {
                buttonClickListener.onClickSubscribeButton(item.getSubscribeId(), helper.getLayoutPosition(), !item.getData().isSubscribe());
            }
        }
        // Runs whether or not the login check passed.
        ClickTracker.trackViewOnClick(view);
    }
}
