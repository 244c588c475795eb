/*
 * Wraps a pull-to-refresh frame with fixed pull settings and its own RefreshHeader. A refresh may
 * start only when the content is at its top and, once attachCoordinatorLayout has been called, the
 * app bar is fully expanded. setOnPullDownListener must be called for a pull to reach the caller,
 * and onRefreshCompleted closes the header again. Touch dispatch takes a separate path when a
 * child has disallowed interception and the scroll listener has classed the gesture as horizontal.
 */
package com.dravator.edpaper.widget.refresh;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dravator.xinhuasdk.widget.ptr.PtrDefaultHandler;
import com.dravator.xinhuasdk.widget.ptr.PtrFrameLayout;
import com.dravator.xinhuasdk.widget.ptr.PtrHandler;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.listener.OnPullDownListener;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.view.RefreshHeader;

public class RefreshContainer extends PtrFrameLayout {

    private RefreshHeader mHeaderView;
    private AppBarLayout mAppBarLayout;
    /**
     * Holds the last offset the AppBarLayout reported; it stays 0 if no app bar is attached, and
     * then only the content check gates refresh.
     */
    private int mVerticalOffset;
    private GestureDetector mDetector;
    private boolean mIsHorizontalMode = false;
    /**
     * Stays true until the first scroll callback, and only that callback sets mIsHorizontalMode;
     * later scrolls leave the mode alone while this is false.
     */
    private boolean isFirst = true;
    private boolean mIsDisallowIntercept = false;
    private LayoutParams params;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            boolean flag = false;
            float absDistanceX = distanceX < 0 ? -distanceX : distanceX;
            float absDistanceY = distanceY < 0 ? -distanceY : distanceY;
            // A step of more than 5 pixels along x counts as horizontal. For example, distanceX of
            // -8 gives 8, so the mode becomes horizontal and true is returned; a distanceX of 3
            // leaves the mode vertical.
            if (absDistanceX > 5) {
                if (isFirst) {
                    mIsHorizontalMode = true;
                    isFirst = false;
                }
                flag = true;
            } else {
                if (isFirst) {
                    mIsHorizontalMode = false;
                    isFirst = false;
                }
            }
            return flag;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    };
    private Context mContext;

    public RefreshContainer(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RefreshContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void initGesture() {
        mDetector = new GestureDetector(getContext(), gestureListener);
    }

    private void init() {
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(100);
        setDurationToCloseHeader(500);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
        disableWhenHorizontalMove(true);
        initGesture();
        // The header is registered both as the header view and as a UI handler, so it receives the
        // frame's pull and refresh state changes.
        mHeaderView = new RefreshHeader(mContext);
        setHeaderView(mHeaderView);
        addPtrUIHandler(mHeaderView);
    }

    public void attachCoordinatorLayout(AppBarLayout appBar) {
        mAppBarLayout = appBar;
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mVerticalOffset = verticalOffset;
            }
        });
    }

    public void setOnPullDownListener(final OnPullDownListener listener) {
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so an offset of -120 blocks refresh.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The listener is only used here, so a null listener fails when a refresh starts,
                // not when it is set.
                listener.onPullDown();
            }
        });
    }

    public void onRefreshCompleted() {
        refreshComplete();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is recorded so dispatchTouchEvent can tell that a child has claimed the
        // gesture.
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both flags must be true; then the event goes through dispatchTouchEventSupper instead of
        // the inherited dispatchTouchEvent.
        if (mIsDisallowIntercept && mIsHorizontalMode) {
            return dispatchTouchEventSupper(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
