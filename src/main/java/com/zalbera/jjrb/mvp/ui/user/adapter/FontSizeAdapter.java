/*
 * Lists font size options and shows a check mark only on the row whose layout position equals
 * selectedPosition. The host changes the selection through setSelectedPosition.
 */
package com.zalbera.jjrb.mvp.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.model.entity.user.FontSizeData;

import java.util.List;

public class FontSizeAdapter extends BaseQuickAdapter<FontSizeData, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is checked until the host sets a selection.
     */
    private int selectedPosition;

    public FontSizeAdapter(List<FontSizeData> list) {
        super(R.layout.list_item_font_size, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FontSizeData fontSizeData) {
        ((TextView) baseViewHolder.getView(R.id.tvFontSize)).setText(fontSizeData.getFontSizeKey());
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.ivSelect);
        // Both branches set visibility, so a recycled row never keeps an old check mark.
        if (baseViewHolder.getLayoutPosition() == this.selectedPosition) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every row because both the previously checked row and the newly checked row must
     * change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
