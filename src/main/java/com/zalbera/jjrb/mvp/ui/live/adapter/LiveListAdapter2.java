/*
 * Binds live-stream list rows, each showing a cover sized to the screen width at 16:9, a count, a
 * title, optional content, a date and a state icon. The cover width is computed once when the
 * adapter is created and reused for every row it binds.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;
import livedata.LiveItem;

/**
 * Description:带数量的 直播adapter
 */

public class LiveListAdapter2 extends BaseQuickAdapter<LiveItem, BaseViewHolder> {
    private static final float IMAGE_RATIO = 9f / 16f;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    /**
     * Cover width in pixels: the screen width minus 20dp, fixed at construction.
     */
    private float itemWidth;

    public LiveListAdapter2(Context context) {
        super(R.layout.live_recycler_item_live_list);
        itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 20f);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveItem itemBean) {
        ImageView imageView = helper.getView(R.id.ivCover);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivState = helper.getView(R.id.ivState);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvDate = helper.getView(R.id.tvDate);

        // The size is applied before the null check, so even a null item keeps the cover at the
        // computed size. Example: a 1080px screen at density 3 gives 1080 - 60 = 1020 wide and
        // (int) 573.75 = 573 high.
        imageView.getLayoutParams().width = (int) itemWidth;
        imageView.getLayoutParams().height = (int) (itemWidth * IMAGE_RATIO);

        if (itemBean != null) {
            ImageLoader.with(getContext())
                    .placeholder(LiveInfoCache.getPrimaryColor())
                    .load(itemBean.cover)
                    .into(imageView);
            tvNum.setText(itemBean.num);
            tvTitle.setText(itemBean.title);

            // Empty or null content hides the line with GONE so it takes no space. The else branch
            // must set VISIBLE again because a recycled row may arrive hidden.
            if (TextUtils.isEmpty(itemBean.content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(itemBean.content);
            }
            tvDate.setText(itemBean.date);

            // The state value picks the icon, and the last branch covers every value other than
            // 32, 1 and 8.
            if (itemBean.state == 32) {
                ivState.setImageResource(R.drawable.icon_review);
            } else if (itemBean.state == 1) {
                ivState.setImageResource(R.drawable.noah_live_ic_auditing);
            } else if (itemBean.state == 8) {
                ivState.setImageResource(R.drawable.icon_herald);
            } else {
                ivState.setImageResource(R.drawable.icon_living);
            }
        }
    }
}
