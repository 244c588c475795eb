/*
 * Lists tip-off type names with a check icon on the row whose item position equals selectedIndex.
 * The value -1 means no row is checked.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;

/**
 * 爆料类型适配器
 */
public class TipOffTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no position, so no row shows as checked at first.
     */
    private int selectedIndex = -1;

    public TipOffTypeAdapter() {
        super(R.layout.item_tip_off_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
        ImageView ivIcon = helper.getView(R.id.iv_check);
        // Finds the position by looking the item up in the data instead of using the holder's
        // position.
        if (selectedIndex == getItemPosition(item)) {
            ivIcon.setImageResource(R.drawable.ic_tip_off_check);
        } else {
            ivIcon.setImageResource(R.drawable.ic_tip_off_normal);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Does not refresh the list. The icons change only after the rows are rebound, for example
        // by a notify call from the caller.
        this.selectedIndex = selectedIndex;
    }
}
