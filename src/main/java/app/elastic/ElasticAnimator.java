/*
 * Animates a point with a ValueAnimator, using PointEvaluator to interpolate and an
 * accelerate-decelerate curve that starts and ends slowly.
 */
package app.elastic;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 将形变动作用一个动画表现
 *
 */
public class ElasticAnimator extends ValueAnimator {

	private ElasticImage elastic;

	public ElasticAnimator() {
		super();
		setEvaluator(new PointEvaluator());
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	public ElasticAnimator(ElasticImage elastic) {
		this();
		setElastic(elastic);
	}

	/**
	 * A null elastic is refused with IllegalArgumentException, since animateTo reads its pivot.
	 */
	public void setElastic(ElasticImage elastic) {
		this.elastic = elastic;
		if (this.elastic == null) {
			throw new IllegalArgumentException("IMGElastic cannot be null.");
		}
	}

	/**
	 * The animated value runs from the given point to the elastic's current pivot. Each frame is a
	 * new PointF, because the evaluator keeps no reuse point.
	 */
	public void animateTo(float pivotX, float pivotY) {
		setObjectValues(new PointF(pivotX, pivotY), elastic.getPivot());
		start();
	}
}
