/*
 * Callbacks for touch down, touch up and a click on an area by its index.
 */
package com.zalbera.jjrb.mvp.ui.widget.briveza;

public interface OnAreaClickListener {
    void onHandsDown();
    void onHandsUp();
    void onAreaClick(int index);
}
