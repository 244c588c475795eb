/*
 * Binds each live entry in a single-layout list. The row shows a cover sized to the screen width
 * minus 20dp at a 16:9 shape, a participant count, the topic, an optional remark and a date. A
 * state icon is picked from the entry's numeric state.
 */
package com.zalbera.jjrb.mvp.ui.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

public class NoahLiveListAdapter extends BaseQuickAdapter<NoahLiveEntity, BaseViewHolder> {

    /**
     * 直播
     */
    private static final int VIEW_TYPE_LIVE = 1;
    /**
     * 往期回顾
     */
    private static final int VIEW_TYPE_HISTORY = 2;

    /**
     * Cover width in pixels, computed once in the constructor from the passed context.
     */
    private float mScreenWidth;
    private static final float NOAH_IMAGE_9_TO_16 = 9 / 16f;

    public NoahLiveListAdapter(Context mContext) {
        super(R.layout.live_recycler_item_live_list);
        // On a 1080px screen at density 3 this gives 1080 − 60 = 1020px.
        mScreenWidth = DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPixel(mContext, 20);
    }

    @Override
    public void convert(BaseViewHolder helper, NoahLiveEntity item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivState = helper.getView(R.id.ivState);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvDate = helper.getView(R.id.tvDate);

        //宽高比16：9
        ivCover.getLayoutParams().width = (int) mScreenWidth;
        // The sizes are set before the null check, so even a null item gets a correctly sized,
        // empty cover; 1020px wide gives 573px high.
        ivCover.getLayoutParams().height = (int) (mScreenWidth * NOAH_IMAGE_9_TO_16);
        if (item != null) {
            ImageLoader.with(getContext()).placeHolder(LiveInfoCache.getPrimaryColor()).load(item.cover)
                    .into(ivCover);
            tvNum.setText(item.numOfPartakeString);
            tvTitle.setText(item.topic);
            if (TextUtils.isEmpty(item.remark)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.remark);
            }
            tvDate.setText(item.jjrbGmtGreate);

            // States 32, 1 and 8 each have their own drawable; any other value, including 0, shows
            // the icon_living drawable.
            if (item.state == 32) {

                ivState.setImageResource(R.drawable.icon_review);
            } else if (item.state == 1) {

                ivState.setImageResource(R.drawable.noah_live_ic_auditing);
            } else if (item.state == 8) {

                ivState.setImageResource(R.drawable.icon_herald);
            } else {

                ivState.setImageResource(R.drawable.icon_living);
            }
        }
    }
}
