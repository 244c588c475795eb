/*
 * Binds PushListItemData into push_msg_list_item rows, showing each message's abs field as its
 * content and sendTime as its time; every row uses the same layout.
 */
package com.dravator.edpaper.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

import net.dravator.mobile.model.push.PushListItemData;

/**
 * 消息中心列表adapter
 */
public class PushMsgAdapter extends BaseRecyclerAdapter<PushListItemData> {

    public PushMsgAdapter(Context ctx) {
        super(ctx);
    }

    public PushMsgAdapter(Context ctx, List<PushListItemData> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.push_msg_list_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, PushListItemData item) {
        TextView tvContent = holder.getTextView(R.id.tvContent);
        TextView tvTime = holder.getTextView(R.id.tvTime);
        // Both fields are shown as given, without any formatting.
        tvContent.setText(item.abs);
        tvTime.setText(item.sendTime);
    }
}
