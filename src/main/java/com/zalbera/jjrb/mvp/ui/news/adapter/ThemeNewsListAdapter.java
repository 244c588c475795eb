/*
 * Adds a theme section row type to the home news list adapter. A section row shows a column title
 * and a "more" control that routes to the theme child list, passing that column's id and title.
 * Every other row type is bound by the parent adapter.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.adapter.JHomeBaseNewsListAdapter;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

import java.util.ArrayList;
import java.util.List;

public class ThemeNewsListAdapter extends JHomeBaseNewsListAdapter {

    /**
     * Holds whichever list setGroupNameList last received, starting as an empty list; the given
     * list is stored by reference.
     */
    private List<String> mGroupNameList = new ArrayList<>();

    private boolean hasSummary;
    public ThemeNewsListAdapter(Context context) {
        super(context);
        // Registers the section layout alongside the row types that the parent adapter already
        // maps.
        addItemType(AppFunctionItemType.LISTITEM_THEME_SECTION, R.layout.view_theme_section);
    }
    @Override
    protected void convert(BaseViewHolder helper, NoahNewsNode item) {
        switch (helper.getItemViewType()) {
            case  AppFunctionItemType.LISTITEM_THEME_SECTION:
                // Only SpecialColumnNode items are bound as sections. The content description
                // gives screen readers the column title.
                if (item instanceof SpecialColumnNode){
                    SpecialColumnNode specialColumnNode= (SpecialColumnNode) item;
                    initT_ListItem_Theme_Section(helper,specialColumnNode);
                    helper.itemView.setContentDescription(specialColumnNode.getSpecialColumnTitle());
                }
                break;
            default:
                super.convert(helper,item);
                break;
        }
    }

    private void initT_ListItem_Theme_Section(BaseViewHolder helper, SpecialColumnNode specialColumnNode) {
        TextView tvTitle = helper.getView(R.id.tv_theme_section_title);
        TextView tvMore= helper.getView(R.id.tv_theme_section_more);
        tvTitle.setText(specialColumnNode.getSpecialColumnTitle());
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route carries the column id as a long under KEY_THEMES_SON_ID and its title
                // under KEY_THEMES_SON_NAME. The listener captures this node, and binding the view
                // again replaces the listener.
                ARouter.getInstance().build("/news/ThemeSonListActivity")
                        .withLong("KEY_THEMES_SON_ID",specialColumnNode.getSpecialColumnId())
                        .withString("KEY_THEMES_SON_NAME",specialColumnNode.getSpecialColumnTitle())
                        .navigation();
            }
        });
    }

    public List<String> getGroupNameList() {
        return mGroupNameList;
    }

    public void setGroupNameList(List<String> mGroupNameList) {
        this.mGroupNameList = mGroupNameList;
    }
    public boolean isHasSummary() {
        return hasSummary;
    }
    public void setHasSummary(boolean hasSummary) {
        this.hasSummary = hasSummary;
    }
}
