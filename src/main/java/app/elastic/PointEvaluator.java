/*
 * Interpolates each axis linearly. For example, fraction 0.25 from (0,0) to (100,40) gives
 * (25,10).
 */
package app.elastic;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 动画点的计算器，按动画的完成度在起点和终点之间插值，
 * 结果装入一个新的 PointF 对象或复用传入的对象
 *
 */
public class PointEvaluator implements TypeEvaluator<PointF> {

	/**
	 * When this is set, every call returns this same object, so a caller that keeps a value must
	 * copy it before the next frame.
	 */
	private PointF reusePoint;

	public PointEvaluator() {

	}

	public PointEvaluator(PointF reuse) {
		this.reusePoint = reuse;
	}

	@Override
	public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
		// A fraction below 0 or above 1, as an overshooting interpolator produces, extrapolates
		// past the end points.
		float x = startValue.x + (endValue.x - startValue.x) * fraction;
		float y = startValue.y + (endValue.y - startValue.y) * fraction;
		if (reusePoint != null) {
			reusePoint.set(x, y);
			return reusePoint;
		}
		return new PointF(x, y);
	}

}
