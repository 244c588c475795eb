/*
 * Binds followable accounts into rows with a logo, name, personal sign, VIP badge and a follow
 * toggle whose background reflects the subscription state. The toggle is registered for child
 * clicks, so taps go to the adapter's child-click listener. After the subscription flag changes,
 * notifying the row with PAYLOAD_FOLLOW rebinds only the toggle instead of the whole row.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class FamousFollowAdapter extends BaseQuickAdapter<FamousListData, BaseViewHolder> {

    /**
     * Payload value for a partial rebind that refreshes only the follow toggle.
     */
    public static final int PAYLOAD_FOLLOW = 111;

    public FamousFollowAdapter() {
        super(R.layout.item_empty_follow);
        addChildClickViewIds(R.id.iv_follow);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamousListData item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.icon_subscribe_head)
                .load(item.getLogo())
                .into(ivIcon);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_intro, item.getPersonnalSign());
        helper.setVisible(R.id.iv_vip, item.isVip());
        updateFollowState(helper, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FamousListData item, @NonNull List<?> payloads) {
        // After the superclass call, each payload equal to PAYLOAD_FOLLOW reapplies the follow
        // state. Any other payload is ignored, and the logo and texts are left as they were.
        super.convert(holder, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer && PAYLOAD_FOLLOW == (Integer) payload) {
                updateFollowState(holder, item);
            }
        }
    }

    private void updateFollowState(BaseViewHolder helper, FamousListData item) {
        ImageView ivFollow = helper.getView(R.id.iv_follow);
        // Subscribed and unsubscribed items each get their own background drawable. It is set on
        // every bind, so a recycled row does not keep a stale state.
        if (item.isSubscrie()) {
            ivFollow.setBackgroundResource(R.drawable.bg_concor2_color237cd9);
        } else {
            ivFollow.setBackgroundResource(R.drawable.bg_concor2_colordddddd);
        }
    }
}
