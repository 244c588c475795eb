/*
 * Binds special-column tab titles to a list. The row whose position equals selectedPosition gets
 * the selected background and main-colour text, and every other row gets the default background
 * and white text.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;

/**
 * 专题tab adapter
 */
public class ThemeTabAdapter extends BaseQuickAdapter<SpecialColumnNode, BaseViewHolder> {


    /**
     * Defaults to 0, so the first tab is highlighted before any selection is made. A value outside
     * the list highlights no row.
     */
    private int selectedPosition;

    public ThemeTabAdapter() {
        super(R.layout.list_item_theme_tab_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SpecialColumnNode item) {
        helper.setText(R.id.tv_theme_item_title, item.getSpecialColumnTitle());
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.getView(R.id.tv_theme_item_title).setBackgroundResource(R.drawable.background_theme_head_item_selected);
            helper.setTextColor(R.id.tv_theme_item_title,getContext().getResources().getColor(R.color.main_color));
        } else {
            helper.getView(R.id.tv_theme_item_title).setBackgroundResource(R.drawable.background_theme_head_item);
            helper.setTextColor(R.id.tv_theme_item_title,getContext().getResources().getColor(R.color.white));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshes the whole list because both the previously selected row and the new one must
        // be rebound.
        notifyDataSetChanged();
    }
}
