/*
 * Binds subscription entries to a row of cards, each showing a logo, a name and a subscribe button
 * whose look follows the item's enable flag. Tapping a card opens the subscription's main page by
 * its id. Tapping the button reports the id and current position to the registered listener.
 * changeItemData flips the flag for a position and redraws the whole list, which restyles the
 * button.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.zalbera.jjrb.mvp.ui.subscribe.activity.SubscribeMainActivity;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

public class OrderCommendAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {

    public OrderCommendAdapter() {
        this(R.layout.item_order_recommend);
    }

    /**
     * Stays null until set; while it is null, button taps do nothing.
     */
    private OnClickSubscribeButtonListener onClickSubscribeButtonListener;

    public void setOnClickSubscribeButtonListener(OnClickSubscribeButtonListener onClickSubscribeButtonListener) {
        this.onClickSubscribeButtonListener = onClickSubscribeButtonListener;
    }

    public OrderCommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubscribeEntity item) {
        // This position is read once at bind time and is used only to choose margins. The button
        // handler reads the position again when tapped, because items may have moved since
        // binding.
        final int itemPosition = helper.getLayoutPosition();
        ImageView iv_orderLogo = helper.getView(R.id.iv_orderLogo);
        TextView tv_orderName = helper.getView(R.id.tv_orderName);
        TextView iv_ordered = helper.getView(R.id.iv_doOrder);

        LinearLayout mRootLl = helper.getView(R.id.ll_attention_container);
        mRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubscribeMainActivity.newInstance(item.getId());
            }
        });

        changeOrderButtonStatus(item.getEnable(), iv_ordered);
        // rightMargin starts at 0, and both margins are written on every bind, because a recycled
        // card may still carry the last item's right margin. Example with 5 items: position 0 gets
        // 10dp left and 0 right, position 4 gets 8dp left and 10dp right, and positions 1 to 3 get
        // 8dp left. With a single item, position 0 takes the first branch and gets no right
        // margin.
        int leftMargin,rightMargin=0;
        LinearLayout ll_attention_container = helper.getView(R.id.ll_attention_container);
        // First item gets a wider left margin, last item also gets a right margin
        if (itemPosition==0){
            leftMargin = (int) DeviceUtils.dpToPixel(getContext(), 10);
        }else if (itemPosition == getData().size()-1){
            leftMargin = (int) DeviceUtils.dpToPixel(getContext(), 8);
            rightMargin = (int) DeviceUtils.dpToPixel(getContext(), 10);
        }else{
            leftMargin = (int) DeviceUtils.dpToPixel(getContext(), 8);
        }
        // The cast requires the container to sit inside a LinearLayout. requestLayout makes the
        // changed margins take effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_attention_container.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        ll_attention_container.requestLayout();

        changeOrderButtonStatus(item.getEnable(), iv_ordered);
        iv_ordered.setOnClickListener((View view) -> {
            if (onClickSubscribeButtonListener != null) {
                onClickSubscribeButtonListener.onClick131SubscribeButton(item.getId(), helper.getLayoutPosition());
            }
        });

        ImageLoader.with(getContext()).
                placeHolder(R.drawable.icon_subscribe_head).
                isIgnorePicTextMode(true).
                load(item.getIcon()).
                into(iv_orderLogo);
        tv_orderName.setText(item.getName());
    }

    /**
     * A value of 1 gives the checked background with grey text. Any other value, including the 2
     * that changeItemData writes, gives the unchecked background with main-color text.
     */
    private void changeOrderButtonStatus(int enable, TextView iv_ordered) {
        if (enable == 1) {
            iv_ordered.setText("已订阅");
            iv_ordered.setTextColor(Color.parseColor("#AAAAAA"));
            iv_ordered.setBackgroundResource(R.drawable.focus_button_check);
        } else {
            iv_ordered.setText("+订阅");
            iv_ordered.setTextColor(getContext().getResources().getColor(R.color.main_color));
            iv_ordered.setBackgroundResource(R.drawable.focus_button_uncheck);
        }
    }

    /**
     * position must be a valid index into the data list. A flag of 1 becomes 2. Any other value
     * becomes 1 and also records a subscribe event through PointBuryUtils. notifyDataSetChanged
     * then rebinds every card, not just the one that changed.
     */
    public void changeItemData(int position) {
        if (getData().get(position).getEnable()==1){
            getData().get(position).setEnable(2);
        }else{
            getData().get(position).setEnable(1);
            PointBuryUtils.focusSubscribe();
        }
        notifyDataSetChanged();
    }

    public interface OnClickSubscribeButtonListener {
        void onClick131SubscribeButton(String id, int position);
    }
}
