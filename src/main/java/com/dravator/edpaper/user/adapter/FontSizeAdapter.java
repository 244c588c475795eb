/*
 * Lists FontSizeEntity options by their key text and shows a check icon on the row whose position
 * equals selectPosition. setSelectPosition moves the mark and redraws the list.
 */
package com.dravator.edpaper.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.edpaper.R;
import com.dravator.edpaper.user.model.FontSizeEntity;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * <pre>
 * Description	: 字体设置item
 *
 * </pre>
 */
public class FontSizeAdapter extends BaseRecyclerAdapter<FontSizeEntity> {

    public FontSizeAdapter(Context ctx) {
        super(ctx);
    }

    public FontSizeAdapter(Context ctx, List<FontSizeEntity> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.font_size_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, FontSizeEntity item) {
        TextView tvFontSize = holder.getTextView(R.id.tvFontSize);
        tvFontSize.setText(item.getFontSizeKey());
        ImageView ivSelect = holder.getImageView(R.id.ivSelect);
        // Both branches set visibility because rows are recycled. selectPosition starts at 0, so
        // the first row is marked until a caller picks another.
        if (position == selectPosition) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    private int selectPosition;

    /**
     * notifyDataSetChanged rebinds every row, clearing the old mark and showing the new one; a
     * position outside the list marks no row.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
