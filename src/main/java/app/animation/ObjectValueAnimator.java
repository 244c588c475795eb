/*
 * Animates between two AnimValue objects with an accelerate-decelerate curve. setStartAndEnd
 * passes the pair through setObjectValues, which attaches one lazily created AnimValueEvaluator,
 * and records whether the pair differs.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import animvalue.AnimValue;
import animvalue.AnimValueEvaluator;

/**
 * 作 用：使用自定义估值器的ValueAnimator
 */
public class ObjectValueAnimator extends ValueAnimator {
    private AnimValueEvaluator evaluator;//计算器

    /**
     * Stays false until setStartAndEnd runs, and calling setObjectValues directly leaves it
     * unchanged.
     */
    private boolean valuesDiffer = false;

    public boolean isValuesDiffer() {
        return valuesDiffer;
    }

    public ObjectValueAnimator() {
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * 设置起始值和结束值，并计算出起始值和结束值是否发生了变化
     *
     * @param start 起始位置
     * @param end   结束位置
     */
    public void setStartAndEnd(AnimValue start, AnimValue end) {
        setObjectValues(start, end);
        valuesDiffer = AnimValue.isDifferent(start, end);
    }

    @Override
    public void setObjectValues(Object... values) {
        super.setObjectValues(values);
        // The evaluator is created once and reused on later calls.
        if (null == evaluator) {
            evaluator = new AnimValueEvaluator();
        }
        setEvaluator(evaluator);
    }
}
