/*
 * Binds live comments into list rows that show the user name, the content, the creation time
 * formatted by DateUtils.handleDate2Format, and the user's avatar image.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class LiveCommentAdapter extends BaseQuickAdapter<LiveCommentItemData, BaseViewHolder> {
    public LiveCommentAdapter() {
        super(R.layout.live_recycler_item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentItemData item) {
        helper.setText(R.id.tvName, item.getUserName());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, DateUtils.handleDate2Format(item.getCreatetime(), true));
        RCImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The default avatar is set both as the placeholder and as the error image. A row
        // therefore shows an avatar while loading and after a failed load.
        ImageLoader.with(getContext())
                .placeholder(R.drawable.icon_avatar_default)
                .error(R.drawable.icon_avatar_default)
                .load(item.getUserHead())
                .into(ivAvatar);
    }
}
