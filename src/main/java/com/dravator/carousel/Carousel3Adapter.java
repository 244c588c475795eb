/*
 * Provides an adapter for carousels that use one item layout and act as their own view creator. It
 * passes null to the base constructor and then assigns itself as mCarouselViewCreator, so the base
 * gets layoutId from this class. Each bind turns the adapter position into a data index and passes
 * the item to the subclass's convert.
 */
package com.dravator.carousel;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Carousel3：可创建无限轮播。<br>
 */
public abstract class Carousel3Adapter<E> extends CarouselAdapter<E> implements CarouselViewCreator<E> {

    private final int layoutId;

    public Carousel3Adapter(int layoutId, List<E> data) {
        this(layoutId, data, false);
    }

    public Carousel3Adapter(int layoutId, List<E> data, boolean isInfinite) {
        super(null, data, isInfinite);
        this.layoutId = layoutId;
        // A constructor cannot pass this to super, so the creator is assigned after the super
        // call.
        mCarouselViewCreator = this;
    }

    @Override
    public int layoutId() {
        return layoutId;
    }

    /**
     * Default no-op; subclasses can override it to handle partial-update payloads.
     */
    protected void convert(@NonNull CarouselViewHolder viewHolder, E item,
                           @NonNull List<Object> payloads) {
        // no-op
    }

    protected abstract void convert(@NonNull CarouselViewHolder viewHolder, E item);

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // In infinite mode, getRealItemPosition translates the position before mData is indexed;
        // otherwise the position must already be a valid data index.
        final int pos = isInfinite ? getRealItemPosition(position) : position;
        convert(holder, mData.get(pos));
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        final int pos = isInfinite ? getRealItemPosition(position) : position;
        convert(holder, mData.get(pos), payloads);
    }

    @Override
    public void convert(View holderView, E item) {

    }
}
