/*
 * Binds a list of Tag items to rows of list_item_theme_column, writing each tag's title into the
 * row's tv_theme_column view; every view type uses this same row layout.
 */
package com.dravator.edpaper.news.adapter;

import android.content.Context;

import com.dravator.edpaper.R;
import com.dravator.edpaper.widget.tag.model.Tag;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;
import com.dravator.xinhuasdk.widget.text.AdjustTextView;

import java.util.List;

public class ThemeColumnAdapter extends BaseRecyclerAdapter<Tag> {

    public ThemeColumnAdapter(Context ctx, List<Tag> list) {
        super(ctx, list);
    }

    public ThemeColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_theme_column;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Tag item) {
        // The view is cast to AdjustTextView, so the layout's tv_theme_column must be of that
        // type.
        AdjustTextView tv = (AdjustTextView) holder.getView(R.id.tv_theme_column);
        tv.setText(((Tag) item).getTitle());
    }
}
