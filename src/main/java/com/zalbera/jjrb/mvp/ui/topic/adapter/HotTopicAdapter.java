/*
 * Binds each hot topic entry to a list_item_topic row by putting its name into the title view. The
 * quick adapter base handles inflation and recycling.
 */
package com.zalbera.jjrb.mvp.ui.topic.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;

import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<HotTopicData, BaseViewHolder> {

    public HotTopicAdapter(List<HotTopicData> data) {
        // Every row uses the same layout, and the given list becomes the adapter's data.
        super(R.layout.list_item_topic,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotTopicData item) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getName());
    }
}
