/*
 * Interpolates each edge of a rectangle on its own. For example, fraction 0.5 from (0,0,100,100)
 * to (50,20,150,220) gives (25,10,125,160).
 */
package app.elastic;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

/**
 * 矩形形变的计算器，按动画的完成度在起始矩形和结束矩形之间插值，
 * 结果装入一个新的 RectF 对象或复用传入的对象。
 *
 */
public class RectEvaluator implements TypeEvaluator<RectF> {

	/**
	 * When this is set, every call overwrites and returns this same rectangle, so earlier results
	 * change too.
	 */
	private RectF reuseRect;

	public RectEvaluator() {

	}

	public RectEvaluator(RectF reuse) {
		this.reuseRect = reuse;
	}

	@Override
	public RectF evaluate(float fraction, RectF startValue, RectF endValue) {
		float left = startValue.left + (endValue.left - startValue.left)
				* fraction;
		float top = startValue.top + (endValue.top - startValue.top) * fraction;
		float right = startValue.right + (endValue.right - startValue.right)
				* fraction;
		float bottom = startValue.bottom + (endValue.bottom - startValue.bottom)
				* fraction;
		// With no reuse rectangle, each call allocates a new RectF.
		if (reuseRect == null) {
			return new RectF(left, top, right, bottom);
		}
		reuseRect.set(left, top, right, bottom);
		return reuseRect;

	}

}
