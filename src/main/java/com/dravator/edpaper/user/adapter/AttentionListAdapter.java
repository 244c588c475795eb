/*
 * Binds each AttentionData item into one row of the list_item_user_attention layout, loading the
 * avatar from attentionuserheader through HFresco and showing attentionusername as the nickname.
 * getItemLayoutId supplies the row layout, and bindData fills it again for every position the list
 * shows. setOnClickAttentionListener stores a callback that receives a row's item and position.
 */
package com.dravator.edpaper.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.fresco.HFresco;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

import net.dravator.mobile.model.user.attention.AttentionData;

public class AttentionListAdapter extends BaseRecyclerAdapter<AttentionData> {
    public AttentionListAdapter(Context ctx) {
        super(ctx);
    }

    public AttentionListAdapter(Context ctx, List<AttentionData> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout whatever viewType is passed, so the adapter has a single
        // view type.
        return R.layout.list_item_user_attention;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AttentionData item) {
        SimpleDraweeView ivHead = holder.getDraweeView(R.id.iv_attention_item_head);
        HFresco.with(ivHead).loadXX(item.attentionuserheader);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView tvNick = holder.getTextView(R.id.tv_attention_nick);
        tvNick.setText(item.attentionusername);
        TextView tvType = holder.getTextView(R.id.tv_attention_type);
        // getView returns a plain View, so the cast only works if the layout declares
        // btn_attention_status as a Button.
        Button btnStatus = (Button) holder.getView(R.id.btn_attention_status);
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (item.attentiontype == AttentionData.TYPE_ATTENTION_YES) {
        }
    }

    /**
     * Holds the callback given to setOnClickAttentionListener; it stays null until a caller sets
     * one.
     */
    private OnClickAttentionListener mOnClickAttentionListener;

    public void setOnClickAttentionListener(OnClickAttentionListener listener) {
        mOnClickAttentionListener = listener;
    }

    /**
     * The callback receives the bound item together with its adapter position.
     */
    public interface OnClickAttentionListener {
        void onClickAttent(AttentionData item, int position);
    }
}
