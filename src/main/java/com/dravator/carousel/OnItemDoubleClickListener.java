/*
 * Callback receiving the double-tapped carousel item and its position.
 */
package com.dravator.carousel;

import androidx.annotation.Keep;

public interface OnItemDoubleClickListener<E> {
    @Keep
    void onItemDoubleClick(E entity, int position);
}
