/*
 * Binds title-only rows, with each title drawn in fake bold. The constructor passes only the
 * layout, so the items must be supplied later through the adapter's data methods.
 */
package com.zalbera.jjrb.mvp.ui.noah.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import org.jetbrains.annotations.NotNull;

public class NoahTopTextAdapter extends BaseQuickAdapter<NoahNewsEntity, BaseViewHolder> {
    public NoahTopTextAdapter() {
        super(R.layout.noah_top_text_recycler_item);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, NoahNewsEntity item) {

        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitleW());
        // Fake bold thickens the glyph stroke through the TextView's Paint. It is applied on every
        // bind, so whichever reused view shows a title draws it bold.
        tvTitle.getPaint().setFakeBoldText(true);
    }
}
