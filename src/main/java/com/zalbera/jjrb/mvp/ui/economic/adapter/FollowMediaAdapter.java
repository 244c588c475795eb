/*
 * Binds followable media accounts into rows with a name, personal sign, circle-cropped logo, VIP
 * badge and a follow button. The button is registered for child clicks, so taps go to the
 * adapter's child-click listener. Once an item's subscription flag changes, notifying the row with
 * PAYLOAD_FOLLOW refreshes only the button's label and opacity.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class FollowMediaAdapter extends BaseQuickAdapter<FamousListData, BaseViewHolder> {

    /**
     * Same value as the follow payload in FamousFollowAdapter but a separate constant, and each
     * adapter checks only its own.
     */
    public static final int PAYLOAD_FOLLOW = 111;

    public FollowMediaAdapter() {
        super(R.layout.layout_follow_media);
        addChildClickViewIds(R.id.btn_follow);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamousListData item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getPersonnalSign());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The button's look depends only on item.isSubscrie(), and it is applied on both full and
        // partial binds.
        updateFollowButton(helper, item);
        ImageLoader.with(getContext())
                .circleCrop(true)
                .placeholder(R.drawable.icon_subscribe_head)
                .load(item.getLogo())
                .into(ivIcon);
        helper.setVisible(R.id.iv_vip, item.isVip());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FamousListData item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer && PAYLOAD_FOLLOW == (Integer) payload) {
                updateFollowButton(holder, item);
            }
        }
    }

    private void updateFollowButton(BaseViewHolder helper, FamousListData item) {
        MaterialButton btnFollow = helper.getView(R.id.btn_follow);
        // Subscribed items show the followed label at 40% opacity, and the others show the add
        // label at full opacity. Both branches set the alpha, so a recycled row never keeps a
        // faded button.
        if (item.isSubscrie()) {
            btnFollow.setText(R.string.followed);
            btnFollow.setAlpha(0.4f);
        } else {
            btnFollow.setText(R.string.add_recommend_empty);
            btnFollow.setAlpha(1f);
        }
    }
}
