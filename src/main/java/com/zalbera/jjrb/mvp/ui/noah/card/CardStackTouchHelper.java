package com.zalbera.jjrb.mvp.ui.noah.card;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * CardStackTouchHelper负责CardStack的触摸事件拦截与拖曳判定 - 处理手势识别与拖曳状态管理 - 管理触摸区域的检测（如拖曳控件区域）
 */
public class CardStackTouchHelper {
	
	private static final String TAG = "CardStackTouchHelper";
	
	// --- 状态变量 ---
	// 拖曳状态
	public boolean dragging = false;

	// 配置变量
	private float downX, downY;
	/**
	 * Touch slop is in pixels, scaled for the screen density.
	 */
	private final int touchSlop;

	// 父容器引用
	private ViewGroup parentView;
	
	// 触摸区域相关
	private boolean			touchAreaEnabled = false; // 是否启用触摸区域限制
	private View				touchTargetView = null; // 触摸区域的目标控件 (例如拖曳手柄)
	private FrameLayout			touchContainer = null; // 触摸区域的容器
	private Rect				touchArea = new Rect();	// 计算后的触摸区域
	
	// 是否已超过滑动阈值；当前手势是否需要忽略 (标记为true表示拖曳事件不应由本视图处理)
	private boolean slopExceeded = false;
	private boolean ignoringTouch = false;
	
	private CardStack cardStack;
	
	// 构造函数，初始化手势辅助类
	public CardStackTouchHelper(Context context, CardStack cardStack) {
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();

		this.cardStack = cardStack;
	}

	/**
	 * An empty rect never matches, so a disabled or unset area lets every touch-down through.
	 */
	private boolean isInTouchArea(float x, float y) {
		return (touchAreaEnabled && touchTargetView != null && !touchArea.isEmpty() && touchArea.contains((int) x, (int) y));
	}

	/**
	 * The card stack takes precedence; parentView is used only when cardStack is null.
	 */
	private void setParentInterceptDisabled(boolean disallow) {
		if (cardStack != null) {
			cardStack.requestDisallowInterceptTouchEvent(disallow);
		} else if (parentView != null) {
			parentView.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	/**
	 * Determines whether the touch event should be intercepted.
	 *
	 * @param ev     The motion event.
	 * @param topCan 顶部卡片标志（当前未使用）
	 * @return True if the event should be intercepted by CardStack.
	 */
	public boolean handleTouch(MotionEvent ev, boolean topCan) {

		boolean shouldIntercept = false;
		
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				dragging = false; // Reset dragging
				slopExceeded = false; // Reset touch slop flag
				ignoringTouch = false;
				
				// Blocks the parent from intercepting right at touch-down, before the slop test
				// decides who owns the gesture.
				setParentInterceptDisabled(true);
				
				// Check touch area if enabled
				boolean inTouchArea = touchAreaEnabled && isInTouchArea(downX, downY);
				// A touch-down inside the touch area is left to the children. Any other touch-down
				// returns true.
				if (inTouchArea) {
					ignoringTouch = true; // Don't let CardStack handle this if in area
					shouldIntercept = false;
				} else {
					shouldIntercept = true;
				}
				break;
				
			case MotionEvent.ACTION_MOVE:
				float deltaX = ev.getX() - downX;
				float deltaY = ev.getY() - downY;

				// If already dragging, intercept
				if (dragging) {
					shouldIntercept = true;
				}
				// If ignoring the touch for drag, never intercept
				else if (ignoringTouch) {
					// While ignoring, horizontal movement past slop keeps the parent blocked, and
					// vertical movement hands the gesture to the parent. Either way this view does
					// not intercept.
					if (Math.abs(deltaX) > touchSlop
					        && Math.abs(deltaX) > Math.abs(deltaY)) {
						// Moving horizontally: keep the parent from intercepting.
						setParentInterceptDisabled(true);
						shouldIntercept = false; 
					} else if (Math.abs(deltaY) > touchSlop
					        && Math.abs(deltaY) > Math.abs(deltaX)) {
						// Moving vertically: allow parent interception.
						setParentInterceptDisabled(false);
						shouldIntercept = false;
					}
					shouldIntercept = false; // Default to false if ignoring
				}
				// Not dragging yet and not ignoring, check if slop threshold is met
				else if (!slopExceeded
				        && (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)) {
					// The direction is decided once per gesture, at the first move past slop.
					// Equal |dx| and |dy| count as vertical.
					slopExceeded = true;
					
					// If movement is primarily horizontal, consider it a drag attempt.
					if (Math.abs(deltaX) > Math.abs(deltaY)) { 
						
						dragging = true; // Mark drag start
						shouldIntercept = true; 
						
						setParentInterceptDisabled(true);
					} else {
						dragging = false;
						shouldIntercept = false;
						
						setParentInterceptDisabled(false);
					}
					
				} else {
					// Otherwise report the current dragging state.
					shouldIntercept = dragging;
				}
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				
				// Consume the event unless the gesture started in the touch area
				// without a drag.
				shouldIntercept = true;
				// Returns true unless the gesture began in the touch area and never became a drag.
				// All flags reset for the next touch-down.
				if (!dragging && ignoringTouch) {
					shouldIntercept = false;
				}

				dragging = false;
				slopExceeded = false; // Reset touch slop flag
				ignoringTouch = false;
				
				// Gives interception back to the parent once the gesture ends.
				setParentInterceptDisabled(false);
				
				break;
		}
		
		return shouldIntercept;
	}
	
    public void setParentView(ViewGroup parent) {
        this.parentView = parent;
    }

    public void setTouchTarget(boolean touchAreaEnabled, View target, FrameLayout container) {
        this.touchAreaEnabled = touchAreaEnabled;
        this.touchTargetView = target;
        this.touchContainer = container;
        
        // 计算触摸区域
        if (this.touchAreaEnabled && this.touchTargetView != null && this.touchContainer != null) {
            // 获取目标控件在其父容器中的位置
            Rect targetRect = new Rect(touchTargetView.getLeft(), touchTargetView.getTop(),
                    touchTargetView.getRight(), touchTargetView.getBottom());
            
            // 调整为相对于容器所在坐标
            touchArea.left = targetRect.left + touchContainer.getLeft();
            touchArea.top = targetRect.top + touchContainer.getTop();
            touchArea.right = targetRect.right + touchContainer.getLeft();
            touchArea.bottom = targetRect.bottom + touchContainer.getTop();

            // 更准确的方法是计算目标view在窗口中的位置，再减去CardStack的位置
            Rect globalTarget = new Rect();
            // The area is expressed in CardStack-local coordinates, the same space as the event
            // getX/getY. It only covers the visible part of the target and is computed once, so
            // call this again after layout changes.
            touchTargetView.getGlobalVisibleRect(globalTarget);
            Rect globalCardStack = new Rect();
            cardStack.getGlobalVisibleRect(globalCardStack);
            touchArea.left = globalTarget.left - globalCardStack.left;
            touchArea.top = globalTarget.top - globalCardStack.top;
            touchArea.right = globalTarget.right - globalCardStack.left;
            touchArea.bottom = globalTarget.bottom - globalCardStack.top;
        } else {
            // 触摸区域无效或禁用
            touchArea.setEmpty();
        }
    }
}
