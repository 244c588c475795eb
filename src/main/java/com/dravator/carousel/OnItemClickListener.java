package com.dravator.carousel;

import androidx.annotation.j0_2;

/**
 * Receives the clicked item together with its position.
 */
public interface OnItemClickListener<E> {
    @j0_2
    void onItemClick(E entity, int position);
}
