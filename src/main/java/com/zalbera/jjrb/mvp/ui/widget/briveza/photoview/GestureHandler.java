/*
 * Turns raw touch events into drag, fling and scale callbacks on an OnGestureListener. onTouch
 * passes each event first to a ScaleGestureDetector, which reports pinch factor and focus, and
 * then to processTouchEvent. processTouchEvent follows one active pointer, starts a drag once
 * movement passes the touch slop, reports incremental deltas, and on lift uses a VelocityTracker
 * to decide on a fling. Pointer id and index, last position, the dragging flag and the tracker
 * persist across events of one gesture.
 */
package com.zalbera.jjrb.mvp.ui.widget.briveza.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Detector for scale, drag and fling gestures
 */
class GestureHandler {
    /**
     * Sentinel meaning no finger is being followed; real pointer ids are non-negative.
     */
    private static final int INVALID_POINTER_ID = -1;
    private final float minFlingVelocity;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Obtained on ACTION_DOWN, recycled and set to null on ACTION_UP or ACTION_CANCEL, so it is
     * null between gestures.
     */
    private VelocityTracker velocityTracker;
    private OnGestureListener listener;
    private boolean isDragging;
    /**
     * Position at the last reported drag, not at the last event, so movement below the slop keeps
     * adding up until a drag starts.
     */
    private float lastTouchX;
    private float lastTouchY;
    private final float touchSlop;

    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Recomputed from activePointerId after every event, because a pointer's index shifts as other
     * fingers go down or up.
     */
    private int activePointerIndex = 0;

    GestureHandler(Context context, OnGestureListener listener) {
        final ViewConfiguration c = ViewConfiguration.get(context);
        this.minFlingVelocity = c.getScaledMinimumFlingVelocity();
        this.touchSlop = c.getScaledTouchSlop();

        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // Returning false makes the detector treat the event as unhandled, so it keeps
                // accumulating instead of passing a bad factor on.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;
                GestureHandler.this.listener.onScale(scaleFactor, scaleGestureDetector.getFocusX(),
                        scaleGestureDetector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning true lets the detector go on with the scale gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }
        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    private float getActiveX(MotionEvent ev) {
        // If the stored index is not valid for this event, for example -1 from findPointerIndex,
        // getX throws and the primary pointer's coordinate is used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    private boolean processTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Masking strips the pointer index bits so that multi-touch actions such as
        // ACTION_POINTER_UP match their case.
        final int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                isDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastTouchX, dy = y - lastTouchY;

                // Example with touchSlop 16: dx 9, dy 12 gives length 15, so no drag and lastTouch
                // stays; the next event at dx 12, dy 16 gives 20, dragging starts and onDrag
                // receives the full (12, 16).
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                // A fling is only considered after a drag, so a tap never flings.
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastTouchX = getActiveX(ev);
                        lastTouchY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // 1000 asks for pixels per second, the same unit as minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, perform a
                        // fling
                        if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                            listener.onFling(lastTouchX, lastTouchY, -vX,
                                    -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            // When the active finger lifts while another stays down, the other finger takes over:
            // index 0 hands off to 1, any other index to 0. lastTouch is reset to the new finger
            // so the next delta does not jump.
            case MotionEvent.ACTION_POINTER_UP:{
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev
                            .getY(newPointerIndex);
                }
                break;
            }
        }

        // After ACTION_UP or ACTION_CANCEL the id is invalid, so pointer id 0 is looked up
        // instead. A -1 result is handled by the fallbacks in getActiveX and getActiveY.
        activePointerIndex = ev
                .findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);

        return true;
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * Handles a touch event and notifies the listener.
     *
     * @param ev motion event
     * @return always returns true
     */
    public boolean onTouch(MotionEvent ev) {
        // Both detectors see every event, so a pinch also yields drag callbacks for the active
        // pointer. An IllegalArgumentException from either one is swallowed and the event is still
        // reported as consumed.
        try {
            scaleDetector.onTouchEvent(ev);
            return processTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }

    }
}
