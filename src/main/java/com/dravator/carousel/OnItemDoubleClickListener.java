package com.dravator.carousel;

import androidx.annotation.j0_2;

/**
 * Receives the double-clicked item together with its position.
 */
public interface OnItemDoubleClickListener<E> {
    @j0_2
    void onItemDoubleClick(E entity, int position);
}
