/*
 * Single-layout adapter for the cells of a discovery service grid. Each DiscoveryData cell shows
 * its name as the title and loads its icon into an ImageView with a cross-fade, falling back to a
 * failure image when loading fails. The list is supplied through the constructor.
 */
package com.zalbera.jjrb.mvp.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class DiscoveryServiceItemAdapter extends BaseQuickAdapter<DiscoveryData, BaseViewHolder> {


    public DiscoveryServiceItemAdapter(List<DiscoveryData> data) {
        super(R.layout.list_item_discovery_service_item,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryData item) {
        helper.setText(R.id.iv_discovery_title,item.getName());
        ImageView iconView = helper.getView(R.id.iv_discovery_icon);
        ImageLoader.with(getContext())
                .setCrossFade(true)
                .load(item.getIcon())
                .error(R.mipmap.ic_discovery_load_failure)
                .into(iconView);
    }
}
