/*
 * Binds rows for media accounts. Each row loads a cover image, loads a logo with a default head
 * placeholder, shows the name and draws a follow icon from the item's subscribe flag. Taps on the
 * follow icon are registered as child clicks, so the host receives them through the adapter's
 * child-click listener. After the host changes an item's subscribe state, it can notify with the
 * PAYLOAD_FOLLOW payload so that only the follow icon is redrawn, not the whole row.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class NoahEconomicMediaAdapter extends BaseQuickAdapter<MediaData, BaseViewHolder> {
    /**
     * Payload value that the partial-bind overload matches. Integer payloads with any other value,
     * and payloads of other types, are ignored there.
     */
    public static int PAYLOAD_FOLLOW = 422;

    public NoahEconomicMediaAdapter(@Nullable List<MediaData> mediaDataList) {
        super(R.layout.noah_economic_media_item, mediaDataList);
        // Registers the follow icon so its taps reach the child-click listener rather than
        // counting as a row click.
        addChildClickViewIds(R.id.iv_follow);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MediaData item) {
        ImageView ivHead = baseViewHolder.getView(R.id.iv_head);
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
        ImageLoader.with(getContext())
                .load(item.getCoverImage())
                .into(ivHead);

        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        ImageLoader.with(getContext())
                .load(item.getLogo())
                .placeholder(R.mipmap.ic_center_user_head)
                .into(ivIcon);
        tvName.setText(item.getName());
        updateFollowIcon(baseViewHolder,item);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaData item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        for (final Object payload : payloads) {
            if (payload instanceof Integer ) {
                int type = (int) payload;
                if(PAYLOAD_FOLLOW == type){
                    updateFollowIcon(holder, item);
                }
            }
        }
    }

    private void updateFollowIcon(BaseViewHolder baseViewHolder, MediaData item) {
        ImageView ivFollow = baseViewHolder.getView(R.id.iv_follow);
        // Only a flag of exactly 1 shows the followed icon. Any other value, such as 0 or 2, falls
        // to the not-followed icon.
        if (item.getIsSubscribe() == 1) {
            ivFollow.setImageResource(R.drawable.icon_followed);
        } else {
            ivFollow.setImageResource(R.drawable.icon_not_followed);
        }
    }
}
