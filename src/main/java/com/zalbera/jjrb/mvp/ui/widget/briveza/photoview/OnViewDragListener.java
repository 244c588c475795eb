package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

/**
 * Gives drag distances in pixels, not as fractions of the drawable.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Drag begin
     *
     * @param dx The distance in pixels the touch has caused the ImageView to scroll
     * to the left
     * @param dy The distance in pixels the touch has caused the ImageView to scroll
     * to the up
     */
    void onDrag(float dx, float dy);

}
