/*
 * Adapter for the browse-more subscription list. Each row shows the icon, VIP badge, name, summary
 * and a follow button styled by the item's enable flag. Clicking the button only informs the
 * listener of the id, layout position and requested state. The row changes only when
 * toggleSubscribe is called for that position, which flips enable, records statistics and rebinds
 * the row.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class SubscribeMoreAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {

    private Context context;
    private OnSubscribeClickListener listener;

    public SubscribeMoreAdapter(Context context) {
        super(R.layout.item_subscribe_more);
        this.context = context;
    }

    public void toggleSubscribe(int position) {
        // enable 1 means followed, so it becomes 2 and an unfollow is recorded. Any other value
        // becomes 1 after a follow is recorded. The position indexes getData() directly.
        if (getData().get(position).getEnable() == 1) {
            //埋点：取消关注
            getData().get(position).setEnable(2);
            StatisticsManager.getInstance().cancelFocus(getData().get(position).getId());
        } else {
            PointBuryUtils.focusSubscribe();
            //埋点：关注
            StatisticsManager.getInstance().focus(getData().get(position).getId());
            getData().get(position).setEnable(1);
        }

        // Rebinding makes convert redraw the button for the new enable value.
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeEntity item) {
        ImageView iconView = (ImageView) helper.getView(R.id.iv_head);
        TextView nameView = (TextView) helper.getView(R.id.tv_title);
        TextView summaryTv = (TextView) helper.getView(R.id.tv_content);
        TextView subscribeBtn = (TextView) helper.getView(R.id.tv_subscribe_btn);
        ImageView ivIsVip = (ImageView) helper.getView(R.id.ivIsVip);

        if (item.isVip()) {
            ivIsVip.setVisibility(View.VISIBLE);
        } else {
            ivIsVip.setVisibility(View.GONE);
        }
        ImageLoader.with(context)
                .dontAnimate(true)
                .load(item.getIcon())
                .placeholder(R.drawable.icon_subscribe_head)
                .into(iconView);
        nameView.setText(item.getName());
        summaryTv.setText(item.getSummary());
        // Followed rows use gray text on the checked background; any other value shows the
        // add-follow label in the main color.
        if (item.getEnable() == 1) {
            subscribeBtn.setText(R.string.focused);
            subscribeBtn.setTextColor(context.getResources().getColor(R.color.text_gray_color));
            subscribeBtn.setBackgroundResource(R.drawable.focus_list_button_check);

        } else {
            subscribeBtn.setText(R.string.add_focus);
            subscribeBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            subscribeBtn.setBackgroundResource(R.drawable.focus_list_button_uncheck);
        }
        subscribeBtn.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the raw layout position, with no header subtraction, and the inverse of
                // isSubscribe() as the requested state.
                listener.onSubscribeClick(item.getId(), helper.getLayoutPosition(), !item.isSubscribe());
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubscribeClickListener {
        void onSubscribeClick(String id, int position, boolean subscribe);
    }
}
