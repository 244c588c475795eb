/*
 * Binds one row layout per DiscoveryData entry, showing its name as the title text and its icon
 * through the ImageLoader chain.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class DiscoveryItemAdapter extends BaseQuickAdapter<DiscoveryData, BaseViewHolder> {

    public DiscoveryItemAdapter(List data) {
        super(R.layout.list_item_discovery_service_item, data);
    }

    /**
     * Each bind starts a fresh image load into the recycled ImageView, with the failure mipmap as
     * the placeholder until the icon arrives.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiscoveryData item) {
        helper.setText(R.id.iv_discovery_title, item.getName());
        ImageView iv = helper.getView(R.id.iv_discovery_icon);
        ImageLoader.with(getContext())
                .isIgnorePicTextMode(true)
                .load(item.getIcon())
                .placeHolder(R.mipmap.ic_discovery_load_failure)
                .into(iv);
    }
}
