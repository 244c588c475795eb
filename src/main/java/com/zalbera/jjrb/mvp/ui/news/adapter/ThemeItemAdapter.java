/*
 * Binds theme titles as tabs and highlights the tab whose index equals the stored selection. The
 * selected tab gets the selected background with main-color text; every other tab gets the plain
 * background with white text.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;

public class ThemeItemAdapter extends BaseQuickAdapter<SpecialColumnNode,BaseViewHolder> {

    /**
     * Index of the selected tab. It starts at 0, so the first tab is highlighted until setPosition
     * is called; an index outside the list highlights no tab.
     */
    private int position;

    public ThemeItemAdapter() {
        super(R.layout.list_item_theme_tab_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialColumnNode item) {
        helper.setText(R.id.tv_theme_item_title,item.getSpecialColumnTitle());
        if (position == helper.getLayoutPosition()){
            helper.getView(R.id.tv_theme_item_title).setBackgroundResource(R.drawable.background_theme_head_item_selected);
            helper.setTextColor(R.id.tv_theme_item_title,mContext.getResources().getColor(R.color.main_color));
        }else{
            helper.getView(R.id.tv_theme_item_title).setBackgroundResource(R.drawable.background_theme_head_item);
            helper.setTextColor(R.id.tv_theme_item_title,mContext.getResources().getColor(R.color.white));
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Rebinds every row so the old tab loses the highlight and the new one gains it.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
