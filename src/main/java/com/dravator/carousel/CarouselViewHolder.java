/*
 * Bare RecyclerView holder for carousel pages; only this package can construct it.
 */
package com.dravator.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselViewHolder extends RecyclerView.ViewHolder {
    CarouselViewHolder(View itemView) {
        super(itemView);
    }
}
