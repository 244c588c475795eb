/*
 * Binds the user's reservation list: each row shows a cover, a start time, a title and a state
 * label, all read from the reservation's nested live data. The constructor registers the cancel
 * view, so the base adapter reports taps on it through its child-click listener.
 */
package com.zalbera.jjrb.mvp.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import androidx.annotation.NonNull;

/**
 * Description:我的预约
 */
public class MyAdvanceAdapter extends BaseQuickAdapter<LiveTaskResponse.ItemBean, BaseViewHolder> {

    public MyAdvanceAdapter() {
        super(R.layout.recycler_item_my_advance);
        addChildClickViewIds(R.id.tv_cancel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveTaskResponse.ItemBean itemBean) {

        // Every item must carry nested data; if getData returns null, the getmCoverImg_s call
        // below throws a NullPointerException.
        LiveNewDetailData data = itemBean.getData();

        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageLoader.with(getContext())
                .placeholder(R.drawable.noah_ui_default_img_2_1)
                .load(data.getmCoverImg_s())
                .into(ivImage);

        helper.setText(R.id.tv_time, data.getBegintime());

        helper.setText(R.id.tv_title, data.getTitle());

        TextView tvState = helper.getView(R.id.tv_state);
        // State 2 gets the living label with a left icon, 3 gets the replay label, and any other
        // value gets the notice label. Only case 2 sets an icon, so the other branches clear the
        // compound drawables; otherwise a recycled row that was living would keep its icon.
        switch (data.getState()) {
            case 2:
                tvState.setText(R.string.living);
                tvState.setBackgroundResource(R.drawable.shape_my_advance_living_text_bg);
                // ContextCompat can return null, so the icon is applied only when the drawable
                // loads.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_my_advance_living_tag);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvState.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case 3:
                tvState.setText(R.string.replay);
                tvState.setBackgroundResource(R.drawable.shape_my_advance_replay_text_bg);
                tvState.setCompoundDrawables(null, null, null, null);
                break;
            default:
                tvState.setText(R.string.notice);
                tvState.setBackgroundResource(R.drawable.shape_my_advance_notice_text_bg);
                tvState.setCompoundDrawables(null, null, null, null);
                break;
        }
    }
}
