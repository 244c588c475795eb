/*
 * Binds LocationPointEntity items to rows of layout_item_location, showing each place's name and
 * address, keyword highlighting when enabled, and a check icon on the selected row. The owner sets
 * keyword, highlightKeyword, colour resources and selectedPosition through setters. convert()
 * reads these fields each time a row is bound, so a change appears only on rows bound afterwards.
 */
package com.dravator.lbsamap.locationPoint.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.lbsamap.R;
import com.dravator.lbsamap.locationPoint.LocationPointEntity;
import com.dravator.lbsamap.util.HighlightUtils;

public class LocationPointAdapter extends BaseQuickAdapter<LocationPointEntity, BaseViewHolder> {

    /**
     * convert treats -1, like any negative value, as no selection, so no row shows the icon.
     */
    public static final int NO_SELECTION = -1;

    /**
     * Starts at 0, so the first data row shows the check icon until another position is set.
     */
    private int selectedPosition = 0;

    @ColorRes
    private int highlightColorRes;

    @ColorRes
    private int iconColorRes;

    private String keyword;

    private boolean highlightKeyword;

    public LocationPointAdapter() {
        super(R.layout.layout_item_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationPointEntity item) {
        // Header views shift layout positions, so subtracting the header count yields the data
        // index compared with selectedPosition; with one header, layout position 1 becomes data
        // position 0.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Falls back to text_color_blue when highlightColorRes is 0, its unset value.
        int highLightColor = ContextCompat.getColor(getContext(), R.color.text_color_blue);
        if (highlightColorRes != 0) {
            highLightColor = ContextCompat.getColor(getContext(), highlightColorRes);
        }
        TextView tvAddName = helper.getView(R.id.tv_locationName);
        TextView tvAddressInfo = helper.getView(R.id.tv_locationAddress);
        ImageView ivSelect = helper.getView(R.id.iv_locationSelect);
        // Highlighting needs both a non-empty keyword and the flag; otherwise name and address are
        // shown as plain text.
        if (!TextUtils.isEmpty(keyword) && highlightKeyword) {
            tvAddName.setText(HighlightUtils.highlight(highLightColor, item.getAddressName(), keyword));
            tvAddressInfo.setText(HighlightUtils.highlight(highLightColor, item.getAddressInfo(), keyword));
        } else {
            tvAddName.setText(item.getAddressName());
            tvAddressInfo.setText(item.getAddressInfo());
        }
        // The icon is tinted only when a colour resource is set; with 0 the layout's own icon
        // colour is kept.
        if (iconColorRes != 0) {
            ivSelect.setColorFilter(ContextCompat.getColor(getContext(), iconColorRes));
        }
        // Only the row whose data index equals selectedPosition shows the icon; all others are set
        // GONE.
        if (selectedPosition >= 0 && selectedPosition == position) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    public int getHighlightColorRes() {
        return highlightColorRes;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getIconColorRes() {
        return iconColorRes;
    }

    public boolean isHighlightKeyword() {
        return highlightKeyword;
    }

    public void setHighlightKeyword(boolean highlightKeyword) {
        this.highlightKeyword = highlightKeyword;
    }

    public void setHighlightColorRes(int highlightColorRes) {
        this.highlightColorRes = highlightColorRes;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setIconColorRes(int iconColorRes) {
        this.iconColorRes = iconColorRes;
    }
}
