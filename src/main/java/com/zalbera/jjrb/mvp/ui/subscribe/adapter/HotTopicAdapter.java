/*
 * Binds HotTopicData items into recycler_item_hot_topic rows, setting only each row's name text.
 */
package com.zalbera.jjrb.mvp.ui.subscribe.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;

public class HotTopicAdapter extends BaseQuickAdapter<HotTopicData, BaseViewHolder> {

    public HotTopicAdapter() {
        super(R.layout.recycler_item_hot_topic);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotTopicData item) {
        helper.setText(R.id.tv_name, item.getName());
    }


}
