/*
 * Renders subscription cards whose width is a fixed share of the screen width. Tapping the card
 * container opens the subscription's detail screen. Tapping the focus button passes the entry id,
 * the row position and the negation of isSubscribe to the registered listener, without changing
 * the row itself. The row's focus state changes only when toggleEnable is called. That method
 * flips the enable flag, records a statistics event and rebinds the row.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.statistics.StatisticsManager;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class SubscribeAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {

    /**
     * May be null, in which case a focus tap is only tracked and nothing else happens.
     */
    private SubscribeClickListener listener;
    /**
     * Only the Context constructor sets this, so the layout-id constructor leaves it 0.
     */
    private int itemWidth;

    public SubscribeAdapter(Context context) {
        this(R.layout.item_order_recommend);
        // The screen width is cast to int before the multiply, so all the arithmetic is integer. A
        // 375-wide screen gives 272, and a 1080-wide screen gives 293760 / 375 = 783.
        itemWidth = (int) DensityUtils.getScreenWidth(context) * 272 / 375;
    }

    public SubscribeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setListener(SubscribeClickListener listener) {
        this.listener = listener;
    }

    private void updateFocusButton(int enable, TextView normalTextView) {
        // 1 means focused. Any other value, including the 2 that toggleEnable writes, shows the
        // add-focus state.
        if (enable == 1) {
            normalTextView.setText(R.string.focused);
            normalTextView.setBackgroundResource(R.drawable.focus_button_check);
        } else {
            normalTextView.setText(R.string.add_focus);
            normalTextView.setBackgroundResource(R.drawable.focus_button_uncheck);
        }
    }

    @QtDataInstrumented
    private static void openSubscribeDetail(SubscribeEntity entity, View view) {
        SubscribeMainActivity.newInstance(entity.getId());
        ClickTracker.trackViewOnClick(view);
    }

    @QtDataInstrumented
    private void onSubscribeClick(SubscribeEntity entity, BaseViewHolder holder, View view) {
        // The position is read at click time, so it reflects any shift since the row was bound.
        // The requested state is the opposite of isSubscribe, not of the enable flag.
        if (listener != null)
            listener.onSubscribeToggled(entity.getId(), holder.getLayoutPosition(), !entity.isSubscribe());

        ClickTracker.trackViewOnClick(view);
    }

    public void toggleEnable(int pos) {
        // An enable value of 1 becomes 2 and sends a cancel-focus event. Any other value becomes 1
        // and records focus both through PointBuryUtils and in statistics. pos must be a valid
        // index into the data.
        if (getData().get(pos).getEnable() == 1) {
            getData().get(pos).setEnable(2);
            StatisticsManager.getInstance().cancelFocus(getData().get(pos).getId());
        } else {
            getData().get(pos).setEnable(1);
            PointBuryUtils.focusSubscribe();
            StatisticsManager.getInstance().focus(getData().get(pos).getId());
        }
        // Rebinding the row runs convert again, which redraws the button through
        // updateFocusButton.
        notifyItemChanged(pos);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeEntity entity) {
        // The width is set on every bind because recycled views may come from elsewhere.
        holder.getView(R.id.card_view).getLayoutParams().width = itemWidth;
        int pos = holder.getLayoutPosition();
        ImageView iv_orderLogo = (ImageView) holder.getView(R.id.iv_orderLogo);
        TextView tv_orderName = (TextView) holder.getView(R.id.tv_orderName);
        TextView iv_doOrder = (TextView) holder.getView(R.id.iv_doOrder);
        ImageView tv_isVip = (ImageView) holder.getView(R.id.ivVip);
        holder.setText(R.id.tv_intro, entity.getSummary());
        ConstraintLayout clAttentionContainer = holder.getView(R.id.cl_attention_container);
        if (entity.isVip()) {
            tv_isVip.setVisibility(View.VISIBLE);
        } else {
            tv_isVip.setVisibility(View.GONE);

        }

        // Both listeners are set again on each bind so a recycled view acts on its current entity,
        // not an earlier one.
        clAttentionContainer.setOnClickListener(view -> openSubscribeDetail(entity, view));
        updateFocusButton(entity.getEnable(), iv_doOrder);
        iv_doOrder.setOnClickListener(view -> onSubscribeClick(entity, holder, view));
        ImageLoader.with(getContext())
                .placeholder(R.drawable.icon_subscribe_head)
                .circleCrop(true)
                .load(entity.getIcon())
                .into(iv_orderLogo);
        tv_orderName.setText(entity.getName());

    }


    public interface SubscribeClickListener {
        /**
         * 订阅 / 取消订阅
         *
         * @param subscribe true 订阅， false 取消订阅
         */
        void onSubscribeToggled(String id, int position, boolean subscribe);
    }

}
