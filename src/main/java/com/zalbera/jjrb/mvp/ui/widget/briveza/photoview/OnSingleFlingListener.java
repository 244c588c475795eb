package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.view.MotionEvent;

/**
 * The boolean result tells the caller whether this fling was consumed, as in GestureDetector's
 * onFling.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive a notification of single fling event
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
