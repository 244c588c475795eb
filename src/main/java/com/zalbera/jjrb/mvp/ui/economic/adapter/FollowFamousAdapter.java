/*
 * Binds followed famous accounts into rows with a name, job title, a logo loaded into a rounded
 * image view over a default placeholder, and a VIP badge.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class FollowFamousAdapter extends BaseQuickAdapter<FamousListData, BaseViewHolder> {
    public FollowFamousAdapter() {
        super(R.layout.recycler_item_follow_famous_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamousListData item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_post, item.getJob());
        RCImageView riv = helper.getView(R.id.iv_img);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.ic_default_famous)
                .load(item.getLogo())
                .into(riv);
        // The badge visibility is set on every bind, so a recycled row reflects the current item
        // rather than the previous one.
        helper.setVisible(R.id.iv_vip, item.isVip());
    }
}
