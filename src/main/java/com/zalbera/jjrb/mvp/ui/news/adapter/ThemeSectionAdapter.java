/*
 * Extends the recommend-focus list adapter with two extra row types for special columns. One is a
 * header showing the column title. The other is a "more" row that opens the column's list screen
 * through ARouter, passing the column id and title. convert switches on the view type. Items of
 * these two types are bound here only when they are SpecialColumnNode instances, and every other
 * type goes to the parent's binding.
 */
package com.zalbera.jjrb.mvp.ui.news.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialColumnNode;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.ui.main.adapter.RecommendFocusAdapter;

public class ThemeSectionAdapter extends RecommendFocusAdapter {

    public ThemeSectionAdapter(Context context) {
        super(context);
        // Rows reporting either type constant inflate these layouts. All other types keep the
        // parent's registrations.
        addItemType(AppFunctionItemType.LISTITEM_THEME_SECTION, R.layout.view_theme_section);
        addItemType(AppFunctionItemType.LISTITEM_THEME_MORE, R.layout.view_theme_more);
    }

    private void bindSectionTitle(BaseViewHolder helper, SpecialColumnNode specialColumnNode) {
        helper.setText(R.id.tv_theme_section_title, specialColumnNode.getSpecialColumnTitle());
    }

    private void bindSectionClick(BaseViewHolder helper, SpecialColumnNode specialColumnNode) {
        // Only fl_container takes the tap, not the whole row.
        helper.getView(R.id.fl_container).setOnClickListener(view -> openThemeSon(specialColumnNode, view));
    }

    @QtDataInstrumented
    private static void openThemeSon(SpecialColumnNode specialColumnNode, View view) {
        // The route path and the two extra keys must match what the target screen reads. The id is
        // sent as a long.
        ARouter.getInstance()
                .build("/news/ThemeSonListActivity")
                .withLong("KEY_THEMES_SON_ID", specialColumnNode.getSpecialColumnId())
                .withString("KEY_THEMES_SON_NAME", specialColumnNode.getSpecialColumnTitle())
                .navigation();

        ClickTracker.trackViewOnClick(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoahNewsNode entity) {
        switch (helper.getItemViewType()) {
            case AppFunctionItemType.LISTITEM_THEME_SECTION:
                // An item of this type that is not a SpecialColumnNode is left unbound, so a
                // recycled view keeps its earlier content.
                if (!(entity instanceof SpecialColumnNode))
                    return;
                SpecialColumnNode column = (SpecialColumnNode) entity;
                bindSectionTitle(helper, column);
                // Uses the column title as the row's accessibility description.
                helper.itemView.setContentDescription(column.getSpecialColumnTitle());
                break;
            case AppFunctionItemType.LISTITEM_THEME_MORE:
                if (!(entity instanceof SpecialColumnNode))
                    return;
                bindSectionClick(helper, (SpecialColumnNode) entity);
                break;
            default:
                super.convert(helper, entity);
                break;
        }
    }
}
