package com.zalbera.jjrb.ui.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reads the gestures on a screen: a fling to the right (direction 1) or to the left (direction 2)
 * across the screen, and the vertical moves: scrolling down through the content (the finger moves
 * up; the bars hide) and back up toward its top (the finger moves down; the bars show again).
 */
public abstract class FlingMoveListener implements View.OnTouchListener {

    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_LEFT = 2;

    private final int touchSlop;
    private final int minFlingDistance;
    private float downX;
    private float downY;
    private float lastY;
    private boolean tracking;

    public FlingMoveListener(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingDistance = (int) (context.getResources().getDisplayMetrics().widthPixels / 4f);
    }

    /** True when the moves are followed (scroll up and down). */
    public abstract boolean canMove();

    /** A fling across the screen in the direction. */
    public abstract void onFling(View view, int direction);

    /** A move, dx and dy from where the finger went down. */
    public abstract void onMove(MotionEvent event, int dx, int dy);

    /** The user scrolls back up toward the top (the finger moved down). */
    public abstract void onScrollUp();

    /** The user scrolls down through the content (the finger moved up). */
    public abstract void onScrollDown();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                int dx = (int) (event.getX() - downX);
                int dy = (int) (event.getY() - downY);
                if (canMove()) {
                    onMove(event, dx, dy);
                    float step = event.getY() - lastY;
                    if (step < -touchSlop) {
                        onScrollDown();
                        lastY = event.getY();
                    } else if (step > touchSlop) {
                        onScrollUp();
                        lastY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    float fx = event.getX() - downX;
                    float fy = event.getY() - downY;
                    if (Math.abs(fx) > minFlingDistance && Math.abs(fx) > 2 * Math.abs(fy)) {
                        onFling(view, fx > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT);
                    }
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return false;
    }
}
