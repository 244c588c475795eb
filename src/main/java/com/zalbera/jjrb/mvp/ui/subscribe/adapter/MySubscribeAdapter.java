/*
 * Adapter for the user's own subscription list. Each row shows the icon, VIP badge, name, summary
 * and subscribe time. Tapping the row opens SubscribeMainActivity for that id, and the delete
 * button reports to an optional OnItemDeleteListener. It also supplies divider sizes to
 * FlexibleDividerDecoration.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class MySubscribeAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> implements FlexibleDividerDecoration.SizeProvider {

    /**
     * Context used only for image loading.
     */
    private Context context;

    private OnItemDeleteListener deleteListener;

    public MySubscribeAdapter(Context context) {
        super(R.layout.item_my_subscribe);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeEntity item) {
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_my_subscribe);
        TextView titleTv = (TextView) helper.getView(R.id.tv_subscribe_title);
        TextView summaryTv = (TextView) helper.getView(R.id.tv_subscribe_content);
        TextView timeTv = (TextView) helper.getView(R.id.tv_time);
        ImageView ivIsVip = (ImageView) helper.getView(R.id.ivIsVip);
        if (item.isVip()) {
            ivIsVip.setVisibility(View.VISIBLE);
        } else {
            ivIsVip.setVisibility(View.GONE);
        }
        ImageLoader.with(context)
                .dontAnimate(true)
                .placeholder(R.drawable.icon_subscribe_head)
                .load(item.getIcon())
                .into(imageView);

        // Listeners are set on every bind so that a recycled row always acts on the item it
        // currently shows.
        helper.getView(R.id.rl_item).setOnClickListener(v -> {
            SubscribeMainActivity.newInstance(item.getId());
            ClickTracker.trackViewOnClick(v);
        });

        titleTv.setText(item.getName());
        summaryTv.setText(item.getSummary());
        timeTv.setText(item.getSubscribeTime().toString());

        helper.getView(R.id.btnDelete).setOnClickListener(v -> {
            if (deleteListener != null) {
                // Subtracts the header count so the position indexes the data list; with one
                // header, layout position 3 reports 2. The last argument is the inverse of
                // isSubscribe(). With no listener set, the click is still tracked.
                deleteListener.onItemDeleteClick(helper.getLayoutPosition() - getHeaderLayoutCount(), item.getId(), !item.isSubscribe());
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int dividerSize(int position, RecyclerView recyclerView) {
        // No divider above the first row; every later row gets a size of 2.
        if (position == 0) {
            return 0;
        }
        return 2;
    }

    public interface OnItemDeleteListener {
        void onItemDeleteClick(int position,String id,boolean subscribe);
    }
}
