/*
 * Lists area entries, binding each LocationEntity's area name into the tv_name text of one
 * recycler_item_location_list row; no other field of the entity is shown.
 */
package com.zalbera.jjrb.mvp.ui.local.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;

/**
 * desc   : 城市列表适配器
 */
public class LocationAdapter extends BaseQuickAdapter<LocationEntity, BaseViewHolder> {

    public LocationAdapter() {
        super(R.layout.recycler_item_location_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocationEntity item) {
        helper.setText(R.id.tv_name, item.getAreaName());
    }
}
