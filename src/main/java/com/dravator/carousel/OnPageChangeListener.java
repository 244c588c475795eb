package com.dravator.carousel;

import androidx.annotation.Keep;

/**
 * Callback interface for responding to changing state of the selected page.
 */
public interface OnPageChangeListener {

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Keep
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // default empty
    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Keep
    void onPageSelected(int position);

    /**
     * Callback for when the scroll state changes.
     *
     * @param state The new scroll state.
     */
    @Keep
    void onPageScrollStateChanged(int state);
}
