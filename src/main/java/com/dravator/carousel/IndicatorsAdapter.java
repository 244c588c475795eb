/*
 * Draws a row of indicator images in which the row at selectedPosition gets the selected drawable
 * and colour and every other row gets the unselected ones. The owner supplies the count, drawables
 * and colours. setSelectedPosition rebinds only the rows that changed, while the drawable and
 * colour setters rebind every row. Each holder finds its image once, in the inflated indicator
 * layout.
 */
package com.dravator.carousel;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of page indicators under a carousel: one image per real page, the selected one drawn
 * with the selected drawable (and colour, when one is given).
 */
public class IndicatorsAdapter extends RecyclerView.Adapter<IndicatorsAdapter.IndicatorHolder> {
    private int itemCount;
    private int unSelectIndicatorRes;
    private int selectedIndicatorRes;
    private int unSelectIndicatorColor;
    private int selectedIndicatorColor;
    /**
     * Starts at 0, so the first indicator shows as selected before any call to
     * setSelectedPosition.
     */
    private int selectedPosition;

    public IndicatorsAdapter(int itemCount, int unSelectIndicatorRes, int selectedIndicatorRes,
                             int unSelectIndicatorColor, int selectedIndicatorColor) {
        this.itemCount = itemCount;
        this.unSelectIndicatorRes = unSelectIndicatorRes;
        this.selectedIndicatorRes = selectedIndicatorRes;
        this.unSelectIndicatorColor = unSelectIndicatorColor;
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

    @NonNull
    @Override
    public IndicatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_carousel_indicators, parent, false);
        return new IndicatorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorHolder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.indicator.setImageResource(selected ? selectedIndicatorRes : unSelectIndicatorRes);
        int color = selected ? selectedIndicatorColor : unSelectIndicatorColor;
        // A colour of 0 clears the tint so the drawable keeps its own colours; any other value
        // tints every state with that single colour.
        ImageViewCompat.setImageTintList(holder.indicator, color == 0 ? null : ColorStateList.valueOf(color));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // A selection past the new end goes back to 0; for example, selected 4 with the count
        // shrunk to 3 becomes 0.
        if (selectedPosition >= itemCount) {
            selectedPosition = 0;
        }
    }

    public void setIndicators(int unSelectIndicatorRes, int selectedIndicatorRes) {
        this.unSelectIndicatorRes = unSelectIndicatorRes;
        this.selectedIndicatorRes = selectedIndicatorRes;
        notifyDataSetChanged();
    }

    public void setIndicatorsColor(int unSelectIndicatorColor, int selectedIndicatorColor) {
        this.unSelectIndicatorColor = unSelectIndicatorColor;
        this.selectedIndicatorColor = selectedIndicatorColor;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Reselecting the same position rebinds nothing.
        if (position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Only the two affected rows rebind; moving from 1 to 3 rebinds rows 1 and 3.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    static class IndicatorHolder extends RecyclerView.ViewHolder {
        final ImageView indicator;

        IndicatorHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding never searches the view tree.
            indicator = itemView.findViewById(R.id.iv_carousel_indicator);
        }
    }
}
