/*
 * Renders the second-level list, which holds cities or a municipality's flattened districts: each
 * row shows the node's name, in the main colour when its selected flag is set and in black text
 * otherwise.
 */
package com.zalbera.jjrb.mvp.ui.widget.dialog.addresspicker;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<AddressNode, BaseViewHolder> {
    public CityAdapter(int layoutResId, @Nullable List<AddressNode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressNode item) {
        helper.setText(R.id.textview, item.getName());
        if (item.isSelected()) {
            helper.setTextColor(R.id.textview, getContext().getResources().getColor(R.color.main_color));
        } else {
            helper.setTextColor(R.id.textview, getContext().getResources().getColor(R.color.text_black_color));
        }
    }
}
