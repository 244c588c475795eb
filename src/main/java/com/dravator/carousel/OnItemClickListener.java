/*
 * Callback receiving the tapped carousel item and its position.
 */
package com.dravator.carousel;

import androidx.annotation.Keep;

public interface OnItemClickListener<E> {
    @Keep
    void onItemClick(E entity, int position);
}
