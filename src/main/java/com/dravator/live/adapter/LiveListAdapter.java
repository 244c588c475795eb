/*
 * Fills one row layout for each live entry. The cover image spans the full screen width at a fixed
 * height ratio. Each row also shows the participant text, topic, date string, an optional remark
 * and a state badge picked from the entry's state code. The screen width is read once in the
 * constructor and reused for every bound row.
 */
package com.dravator.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.R;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * @description:直播列表适配器
 */
public class LiveListAdapter extends BaseQuickAdapter<NoahLiveEntity, BaseViewHolder> {
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    /**
     * Cover height is the width times this ratio; on a screen 1080 px wide the cover height is
     * 1080 × 0.5625 = 607.5, cast down to 607 px.
     */
    private static final float COVER_RATIO = 0.5625F;

    public LiveListAdapter(Context context) {
        super(R.layout.noah_live_recycler_item_live_list);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    private float screenWidth;

    @Override
    public void convert(BaseViewHolder helper, NoahLiveEntity item) {
        ImageView coverImg = helper.getView(R.id.ivCover);
        TextView num = helper.getView(R.id.tvNum);
        TextView title = helper.getView(R.id.tvTitle);
        ImageView stateImg = helper.getView(R.id.ivState);
        TextView content = helper.getView(R.id.tvContent);
        TextView date = helper.getView(R.id.tvDate);
        // The cover is sized on every bind, before the null check, so even a null item gets the
        // same cover box.
        coverImg.getLayoutParams().width = (int) (screenWidth);
        coverImg.getLayoutParams().height = (int) (screenWidth * COVER_RATIO);
        if (item != null) {
            ImageLoader.with(getContext()).
                    placeholder(LiveInfoCache.getPrimaryColor())
                    .load(item.cover)
                    .scaleType(1)
                    .into(coverImg);
            num.setText(item.numOfPartakeString);
            title.setText(item.topic);
            // Visibility is set in both branches because rows are recycled: a row that showed a
            // remark must hide it again when the next item has none.
            if (TextUtils.isEmpty(item.remark)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(item.remark);
            }
            date.setText(item.jjrbGmtGreate);
            // 状态：32 回看，1 审核中，8 预告，其余为直播中
            if (item.state == 32) {
                stateImg.setImageResource(R.drawable.noah_live_ic_review);
            } else if (item.state == 1) {
                stateImg.setImageResource(R.drawable.noah_live_ic_auditing);
            } else if (item.state == 8) {
                stateImg.setImageResource(R.drawable.noah_live_ic_herald);
            } else {
                stateImg.setImageResource(R.drawable.noah_live_ic_living);
            }
        }
    }

}
