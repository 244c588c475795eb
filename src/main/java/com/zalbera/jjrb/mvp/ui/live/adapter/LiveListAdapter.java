/*
 * Binds live-list entries into cards sized to the screen. Each cover spans the screen width minus
 * 20dp and is 9/16 as tall as it is wide, with the live primary color as placeholder. A card shows
 * the visit count, title, an optional description, a publish date that omits the year for this
 * year's dates, and a state icon chosen from the item's state code.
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
import com.zalbera.jjrb.app.util.DateUtils;
import com.zalbera.jjrb.mvp.model.entity.live.LiveItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListData;
import com.dravator.live.LiveInfoCache;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

import java.util.Date;

/**
 * <li>Description: RecyclerView Adapter</li>
 */

public class LiveListAdapter extends BaseQuickAdapter<LiveListData, BaseViewHolder> {
    /**
     * 列表页封面图宽高比
     */
    private static final float COVER_RATIO = 9.0f / 16.0f;
    private static final int TYPE_A = 1;
    private static final int TYPE_B = 2;

    private float itemWidth;

    public LiveListAdapter(Context context) {
        super(R.layout.live_recycler_item_live_list);
        // Width is computed once, from the context given to the constructor. For example, a 1080px
        // screen at density 3 gives 1080 - 60 = 1020.
        itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
    }

    /**
     * Parses the stored date-time string. A date in the current year is formatted as "MM-dd
     * HH:mm"; any other year uses DateUtils.dateFormat's default pattern.
     */
    private String formatPublishDate(String inputDate) {
        Date date = DateUtils.parseDateFromDateTimeFormat(inputDate);

        if (DateUtils.getCurrentYear() == DateUtils.getYear(date)) {
            return DateUtils.dateFormat(date, "MM-dd HH:mm");
        } else {
            return DateUtils.dateFormat(date);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, LiveListData item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivState = helper.getView(R.id.ivState);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvDate = helper.getView(R.id.tvDate);

        // Sizes are set on every bind, so each recycled row gets the same cover box. For example,
        // itemWidth 1020 gives a height of (int)(1020 × 0.5625) = 573.
        ivCover.getLayoutParams().width = (int) itemWidth;
        ivCover.getLayoutParams().height = (int) (itemWidth * COVER_RATIO);

        if (item != null) {
            LiveItemData itemData = item.getData();
            ImageLoader.with(getContext())
                    .placeholder(LiveInfoCache.getPrimaryColor())
                    .load(itemData.getmCoverImg_s())
                    .into(ivCover);

            tvNum.setText(String.valueOf(itemData.getShowVisitCount()));
            tvTitle.setText(itemData.getRealTitle());
            // Visibility is set in both branches, because a recycled row may still have the
            // description hidden from an earlier item.
            if (TextUtils.isEmpty(itemData.getDescription())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(itemData.getDescription());
            }
            tvDate.setText(formatPublishDate(itemData.getPublishTime()));

            // State 1 maps to the herald icon, 2 to living and 3 to review. Every other value
            // falls back to the auditing icon.
            int state = itemData.getState();
            if (state == 3) {
                ivState.setImageResource(R.drawable.icon_review);
            } else if (state == 1) {
                ivState.setImageResource(R.drawable.icon_herald);
            } else if (state == 2) {
                ivState.setImageResource(R.drawable.icon_living);
            } else {
                ivState.setImageResource(R.drawable.noah_live_ic_auditing);
            }
        }
    }
}
