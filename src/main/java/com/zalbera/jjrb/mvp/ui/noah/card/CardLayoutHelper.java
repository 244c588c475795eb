package com.zalbera.jjrb.mvp.ui.noah.card;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * CardLayoutHelper 负责卡片布局参数的复制与偏移计算，以及方向判断、距离计算等工具方法
 */
public class CardLayoutHelper {
	/**
	 * 方向常量，对应四个象限
	 */
	static final int DIRECTION_UP_LEFT = 0; // 左上
	static final int DIRECTION_UP_RIGHT = 1; // 右上
	static final int DIRECTION_DOWN_LEFT = 2; // 左下
	static final int DIRECTION_DOWN_RIGHT = 3; // 右下
	
	// //////////////////////////////////////
	// 静态方法：布局参数处理
	// //////////////////////////////////////
	/**
	 * 复制RelativeLayout.LayoutParams，便于动画和状态恢复
	 */
	public static RelativeLayout.LayoutParams copyLayoutParams(RelativeLayout.LayoutParams lp) {
		RelativeLayout.LayoutParams copy = new RelativeLayout.LayoutParams(lp.width, lp.height);
		copy.leftMargin = lp.leftMargin;
		copy.topMargin = lp.topMargin;
		copy.rightMargin = lp.rightMargin;
		copy.bottomMargin = lp.bottomMargin;
		// The rule array is indexed by verb, so copying index by index reproduces every rule slot.
		// Only size, the four margins and these rules are carried over.
		int[] rules = lp.getRules();
		for (int i = 0; i < rules.length; i++) {
			copy.addRule(i, rules[i]);
		}
		return copy;
	}

	// //////////////////////////////////////
	// 静态工具方法：方向判断、距离计算、布局偏移应用
	// //////////////////////////////////////
	/**
	 * 判断两点间的方向
	 * 
	 * @param startX
	 *            起始点X坐标
	 * @param startY
	 *            起始点Y坐标
	 * @param endX
	 *            结束点X坐标
	 * @param endY
	 *            结束点Y坐标
	 * @return 方向常量，见上
	 */
	public static int getDirection(float startX, float startY, float endX, float endY) {
		// Equal X counts as left, and equal Y counts as up, since screen Y grows downward. The
		// constants encode the quadrant in bits: bit 0 set means right, bit 1 set means down.
		if (endX > startX) { // 右
			return (endY > startY) ? DIRECTION_DOWN_RIGHT : DIRECTION_UP_RIGHT;
		} else { // 左
			return (endY > startY) ? DIRECTION_DOWN_LEFT : DIRECTION_UP_LEFT;
		}
	}
	/**
	 * 计算两点间距离
	 * @param startX 起始点X
	 * @param startY 起始点Y
	 * @param endX 结束点X
	 * @param endY 结束点Y
	 * @return 距离
	 */
	public static float distance(float startX, float startY, float endX, float endY) {
		float dx = startX - endX;
		float dy = startY - endY;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
	/**
	 * 计算给定view偏移后的新布局参数（不直接作用于原view）
	 * @param view 目标卡片
	 * @param verticalOffset 垂直偏移量
	 * @param horizontalOffset 水平偏移量
	 * @return 新的布局参数
	 */
	public static RelativeLayout.LayoutParams getOffsetLayoutParams(View view, int verticalOffset, int horizontalOffset) {
		// Opposite margins move together, so the card shifts without resizing. Example: offsets
		// (1000, −1000) give bottomMargin +1000, topMargin −1000 and leftMargin −1000, moving the
		// card up and left.
		RelativeLayout.LayoutParams params = copyLayoutParams((RelativeLayout.LayoutParams) view.getLayoutParams());
		params.leftMargin += horizontalOffset;
		params.rightMargin -= horizontalOffset;
		params.topMargin -= verticalOffset;
		params.bottomMargin += verticalOffset;
		return params;
	}
	/**
	 * 布局偏移（实时作用于卡片）
	 *
	 * @param view           目标卡片
	 * @param verticalOffset 垂直偏移
	 * @param horizontalOffset 水平偏移
	 */
	public static void applyOffset(View view, int verticalOffset, int horizontalOffset) {
		view.setLayoutParams(getOffsetLayoutParams(view, verticalOffset, horizontalOffset));
	}
	/**
	 * 受方向影响的布局偏移，基于给定的基准布局参数
	 * 
	 * @param targetView
	 *            目标卡片
	 * @param baseLayoutParams
	 *            基准布局参数
	 * @param xOffset
	 *            水平偏移
	 * @param yOffset
	 *            垂直偏移
	 * @param priorityGravity
	 *            优先方向
	 * @return 新的布局参数
	 */
	public static RelativeLayout.LayoutParams applyGravityOffset(View targetView, RelativeLayout.LayoutParams baseLayoutParams, int xOffset, int yOffset, int priorityGravity) {
		RelativeLayout.LayoutParams updatedParams = copyLayoutParams(baseLayoutParams);
		updatedParams.leftMargin += xOffset;
		updatedParams.rightMargin -= xOffset;
		// With BOTTOM, a positive yOffset raises the card; any other gravity lowers it.
		if (priorityGravity == Gravity.BOTTOM) {
			updatedParams.bottomMargin += yOffset;
			updatedParams.topMargin -= yOffset;
		} else {
			updatedParams.bottomMargin -= yOffset;
			updatedParams.topMargin += yOffset;
		}
		targetView.setLayoutParams(updatedParams);
		return updatedParams;
	}
	/**
	 * 直接修改卡片当前布局参数：水平方向按三倍、垂直方向按一倍应用偏移
	 */
	public static void applyFlingOffset(View view, int scrollY, int priorityGravity){
		// Edits the view's own params object, so repeated calls accumulate. Example: scrollY 10
		// takes 30 from each side margin and 10 from bottomMargin.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.leftMargin -= scrollY * 3;
		layoutParams.rightMargin -= scrollY * 3;
		if (priorityGravity == Gravity.TOP) {
			layoutParams.topMargin += scrollY;
		} else {
			layoutParams.topMargin -= scrollY;
		}
		layoutParams.bottomMargin -= scrollY;
		view.setLayoutParams(layoutParams);
	}
	/**
	 * 受方向影响的布局滚动偏移，同一偏移量作用于四个边距
	 *
	 * @param targetView      目标卡片
	 * @param baseLayoutParams 基准布局参数
	 * @param yOffset         偏移量
	 * @param priorityGravity 优先方向
	 * @return 新的布局参数
	 */
	public static RelativeLayout.LayoutParams applyScrollOffset(View targetView, RelativeLayout.LayoutParams baseLayoutParams, int yOffset, int priorityGravity) {
		Log.d("pixel", "onScroll: " + (yOffset));
		// Starts from a copy of the base params each time, so the result depends only on yOffset
		// and does not accumulate.
		RelativeLayout.LayoutParams updatedParams = copyLayoutParams(baseLayoutParams);
		updatedParams.leftMargin -= yOffset;
		updatedParams.rightMargin -= yOffset;
		if (priorityGravity == Gravity.TOP) {
			updatedParams.topMargin += yOffset;
		} else {
			updatedParams.topMargin -= yOffset;
		}
		updatedParams.bottomMargin -= yOffset;
		targetView.setLayoutParams(updatedParams);
		return updatedParams;
	}
}
