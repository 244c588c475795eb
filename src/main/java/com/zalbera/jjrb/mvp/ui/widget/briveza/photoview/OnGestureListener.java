package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

/**
 * Callbacks from GestureHandler. onFling velocities are in pixels per second and have the opposite
 * sign of the finger's movement.
 */
interface OnGestureListener {
    /**
     * @param dx dx distance in pixels the touch has moved since the last call
     * @param dy dy distance in pixels the touch has moved since the last call
     */
    void onDrag(float dx, float dy);

    /**
     * @param velocityX X velocity in pixels per second
     * @param velocityY Y velocity in pixels per second
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * @param scaleFactor scale factor
     * @param focusX focus x
     * @param focusY focus y
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
