package app.refresh2;

import android.animation.ValueAnimator;

import androidx.annotation.p0_2;

import app.cache.strategy.RefreshAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Setters return a RefreshLayoutOperator, so calls can be chained.
 */
public interface RefreshLayoutOperator {
    RefreshLayoutOperator setEnableOverScrollDrag(boolean enable);

    RefreshLayoutOperator setFooterTranslation(int translation, boolean animate);

    RefreshLayoutOperator setHeaderHeight(int height);

    /**
     * isRefreshType selects which role the component is registered for.
     */
    RefreshLayoutOperator setRefreshComponent(@p0_2 RefreshComponent refreshComponent, boolean isRefreshType);

    /**
     * Sets the height of one registered component.
     */
    RefreshLayoutOperator setComponentHeight(@p0_2 RefreshComponent component, int height);

    RefreshLayoutOperator setComponentEnabled(@p0_2 RefreshComponent component, boolean enable);

    @p0_2
    RefreshLayout getRefreshLayout();

    @p0_2
    RefreshKernel getRefreshContent();

    ValueAnimator createAnimator(int indicator);

    /**
     * The component must be non-null.
     */
    RefreshLayoutOperator removeComponent(@p0_2 RefreshComponent component);

    RefreshLayoutOperator reset();

    RefreshLayoutOperator setSpinnerStyle(@p0_2 RefreshAnimator spinnerStyle);

}
