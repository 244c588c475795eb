/*
 * Turns raw touch events into drag and tap callbacks. handleTouch first feeds every event to a
 * GestureDetectorCompat, whose listener reports scrolls as a drag start or drag move and single
 * taps as taps. It then handles DOWN, UP and CANCEL itself. A copy of the DOWN event lives in
 * mOriginalEvent until UP or CANCEL so that onDragEnd can receive it. mIsDragging, shared by
 * handleTouch and the listener, records whether onDragStart has already fired for the current
 * gesture.
 */
package com.zalbera.jjrb.mvp.ui.noah.card;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;

public class DragTouchHandler {

    public static String TAG = "DragGestureDetector";
    private GestureDetectorCompat gestureDetector;
    /**
     * Set by the first onScroll of a gesture and cleared on DOWN, UP and CANCEL; it chooses
     * between onDragStart and onDragMove and decides whether onDragEnd is sent.
     */
    private boolean mIsDragging = false;
    private DragCallback mCallback;
    /**
     * Owned copy made with MotionEvent.obtain, so it stays valid after the system reuses the
     * original event; it must be recycled, which UP, CANCEL and the next DOWN do.
     */
    private MotionEvent mOriginalEvent;

    // 拖拽回调接口
    public interface DragCallback {
        /**
         * 拖拽开始
         * @param downEvent 首次按下事件
         * @param event 当前移动事件
         * @param distanceX X轴距离
         * @param distanceY Y轴距离
         * @return 是否拦截拖拽事件
         */
        boolean onDragStart(MotionEvent downEvent, MotionEvent event, float distanceX, float distanceY);

        /**
         * 拖拽移动
         * @param downEvent 首次按下事件
         * @param event 当前移动事件
         * @param distanceX X轴距离
         * @param distanceY Y轴距离
         * @return 是否消费事件
         */
        boolean onDragMove(MotionEvent downEvent, MotionEvent event, float distanceX, float distanceY);

        /**
         * 拖拽结束
         * @param downEvent 首次按下事件
         * @param event 结束事件
         * @return 是否消费事件
         */
        boolean onDragEnd(MotionEvent downEvent, MotionEvent event);

        /**
         * 单击事件
         * @return 是否消费事件
         */
        boolean onSingleTap();
    }

    public DragTouchHandler(Context context, DragCallback callback) {
        // 初始化手势检测器
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        // The callback may be null; every use of it below checks for null, so a null callback only
        // turns drags and taps into no-ops.
        mCallback = callback;
    }

    /**
     * 处理触摸事件
     * @param event 触摸事件
     * @return 是否消费事件
     */
    public boolean handleTouch(MotionEvent event) {
        // 让手势检测器处理事件
        boolean onTouchEvent = gestureDetector.onTouchEvent(event);
        // The detector has already run at this point, so any onSingleTapUp on UP or onScroll on
        // MOVE has fired before this switch, and the UP branch sees mIsDragging as the last scroll
        // left it.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "Action was DOWN");
                if (mOriginalEvent != null) { // 回收旧事件(以防万一)
                    mOriginalEvent.recycle();
                }
                mOriginalEvent = MotionEvent.obtain(event); // 复制事件以供后续拖拽回调使用
                mIsDragging = false; // 每次按下重置拖拽状态
                return true; // 明确消费 DOWN 事件

            case MotionEvent.ACTION_UP:
                Log.d(TAG, "Action was UP");
                if (mIsDragging && mCallback != null && mOriginalEvent != null) {
                    mCallback.onDragEnd(mOriginalEvent, event);
                } else if (mOriginalEvent == null) {
                    Log.e(TAG, "mOriginalEvent is null during ACTION_UP for onDragEnd. This should not happen if ACTION_DOWN was handled correctly.");
                }
                // 无论是否拖拽，手势结束，都清理状态
                mIsDragging = false;
                if (mOriginalEvent != null) {
                    mOriginalEvent.recycle();
                    mOriginalEvent = null;
                }
                return true; // 明确消费 UP 事件
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "Action was CANCEL");
                if (mIsDragging && mCallback != null && mOriginalEvent != null) {
                    mCallback.onDragEnd(mOriginalEvent, event); // 通知拖拽被取消
                } else if (mOriginalEvent == null) {
                    Log.e(TAG, "mOriginalEvent is null during ACTION_CANCEL for onDragEnd.");
                }
                mIsDragging = false;
                if (mOriginalEvent != null) {
                    mOriginalEvent.recycle();
                    mOriginalEvent = null;
                }
                return true; // 明确消费 CANCEL 事件
        }

        // Only MOVE and other actions reach here, so they count as consumed only when the detector
        // reports handling, for example once onScroll has run.
        return onTouchEvent;
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true from onDown keeps the detector tracking the gesture, so later scroll
            // and tap callbacks are delivered.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (mCallback != null) {
                return mCallback.onSingleTap();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mCallback == null) {
                return false;
            }

            // e1 is the detector's own down event, not mOriginalEvent, and distanceX/distanceY are
            // the deltas since the previous scroll callback, not totals from the down point.
            if (!mIsDragging) {
                // 开始拖拽
                mCallback.onDragStart(e1, e2, distanceX, distanceY);
                mIsDragging = true;
            } else {
                // 继续拖拽
                mCallback.onDragMove(e1, e2, distanceX, distanceY);
            }

            // The results of onDragStart and onDragMove are not used; any scroll with a callback
            // counts as consumed.
            return true;
        }
    }


}
