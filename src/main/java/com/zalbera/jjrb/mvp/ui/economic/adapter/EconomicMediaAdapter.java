/*
 * Binds media entries into fixed-width cells in a horizontal list. Each cell shows a name, a
 * circle-cropped logo, a VIP badge and an optional avatar border. The cell width is computed once
 * in the constructor and applied on every bind.
 */
package com.zalbera.jjrb.mvp.ui.economic.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import org.jetbrains.annotations.NotNull;

public class EconomicMediaAdapter extends BaseQuickAdapter<MediaData, BaseViewHolder> {

    /**
     * Pixel width shared by all cells, fixed when the adapter is built.
     */
    private final int itemWidth;

    public EconomicMediaAdapter(Context context) {
        super(R.layout.list_item_economic_media);
        // Example: a 1080px screen at density 3 gives 50dp = 150px, so (1080 - 150) / 4.5 =
        // 206.67, truncated to 206px.
        int screenWidth = DensityUtils.getScreenWidth(context);
        // 4.5 items visible across the screen after 50dp of margins
        itemWidth = (int)((screenWidth - DensityUtils.dp2px(context, 50)) / 4.5);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MediaData item) {
        RelativeLayout rl_container = helper.getView(R.id.rl_container);
        ViewGroup.LayoutParams layoutParams = rl_container.getLayoutParams();
        // The width is reset on each bind, so a recycled cell always gets the computed width.
        layoutParams.width = itemWidth;

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());

        RCImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.icon_subscribe_head)
                .circleCrop(true)
                .load(item.getLogo())
                .into(iv_head);
        // Attention-entry items show the avatar without a border, and all others get a 1dp stroke.
        // Both branches set the stroke, so a recycled view never keeps the previous item's border.
        if (item.isAttentionEntry()) {
            iv_head.setStrokeWidth(0);
        } else {
            iv_head.setStrokeWidth((int)DensityUtils.dp2px(getContext(), 1));
        }
        helper.setVisible(R.id.iv_vip, item.isVip());
    }
}
