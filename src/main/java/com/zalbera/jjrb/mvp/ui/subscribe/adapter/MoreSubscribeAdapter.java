/*
 * Binds SubscribeEntity items to subscription rows showing an icon, name, summary and a follow
 * button styled by the item's enable value. A button click only reports the item id and row
 * position to the registered listener; the caller then passes that position to changeItemData,
 * which flips the state and rebinds the row so convert redraws the button.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.app.util.PointBuryUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.ixbero.noah.entity.SubscribeEntity;

public class MoreSubscribeAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {
    private OnSubscribeClickListener onSubscribeClickListener;

    public MoreSubscribeAdapter(Context mContext) {
        super(R.layout.item_subscribe_more);
        // mContext is the base adapter's field, used by convert for image loading and colour
        // lookups.
        this.mContext = mContext;
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener onSubscribeClickListener) {
        this.onSubscribeClickListener = onSubscribeClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubscribeEntity item) {
        ImageView headIv = helper.getView(R.id.iv_head);
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView contentTv = helper.getView(R.id.tv_content);
        TextView subscribeBtn = helper.getView(R.id.tv_subscribe_btn);
        ImageLoader.with(mContext).isIgnorePicTextMode(true).load(item.getIcon()).placeHolder(R.drawable.icon_subscribe_head).into(headIv);
        titleTv.setText(item.getName());
        contentTv.setText(item.getSummary());
        // An enable of 1 draws the followed style; any other value draws the follow prompt.
        if (item.getEnable() == 1) {
            subscribeBtn.setText(R.string.focused);
            subscribeBtn.setTextColor(mContext.getResources().getColor(R.color.text_gray_color));
            subscribeBtn.setBackgroundResource(R.drawable.focus_list_button_check);
        } else {
            subscribeBtn.setText(R.string.add_focus);
            subscribeBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            subscribeBtn.setBackgroundResource(R.drawable.focus_list_button_uncheck);
        }
        // The listener is set again on every bind so it captures the current item; with no
        // registered listener a click does nothing.
        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubscribeClickListener != null) {
                    onSubscribeClickListener.onSubscribeClick(item.getId(), helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Flips the row's state: 1 becomes 2, and any other value becomes 1 and logs a follow event.
     * For example, 2 turns into 1 and the button then shows the followed style. The position must
     * be a valid index into mData.
     */
    public void changeItemData(int position) {
        if (mData.get(position).getEnable()==1) {
            mData.get(position).setEnable(2);
        }else {
            PointBuryUtils.focusSubscribe();
            mData.get(position).setEnable(1);
        }
        notifyItemChanged(position);
    }

    public interface OnSubscribeClickListener {
        void onSubscribeClick(long id, int position);
    }
}
