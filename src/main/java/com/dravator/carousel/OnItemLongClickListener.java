package com.dravator.carousel;

import androidx.annotation.Keep;

/**
 * When a Carousel item is long clicked, this listener will get the callback.
 */
public interface OnItemLongClickListener<E> {

    /**
     * Callback method to be invoked when an item in this Carousel has been long clicked.
     *
     * @param item     current item
     * @param position position
     */
    @Keep
    void onItemLongClick(E item, int position);
}
