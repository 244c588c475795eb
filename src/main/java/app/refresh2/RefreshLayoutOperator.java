/*
 * Actions a refresh component can ask of its layout, such as toggling over-scroll drag, moving the
 * footer, sizing or enabling components, swapping the spinner style and resetting. Every setter
 * returns an operator, so calls can be chained, and both getters give non-null access to the
 * layout and its kernel.
 */
package app.refresh2;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.cache.strategy.RefreshAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshLayoutOperator {
    RefreshLayoutOperator setEnableOverScrollDrag(boolean enable);

    RefreshLayoutOperator setFooterTranslation(int translation, boolean animate);

    RefreshLayoutOperator setHeaderHeight(int height);

    RefreshLayoutOperator setRefreshComponent(@NonNull RefreshComponent refreshComponent, boolean isRefreshType);

    RefreshLayoutOperator setComponentHeight(@NonNull RefreshComponent component, int height);

    RefreshLayoutOperator setComponentEnabled(@NonNull RefreshComponent component, boolean enable);

    @NonNull
    RefreshLayout getRefreshLayout();

    /**
     * Returns the kernel rather than a content view.
     */
    @NonNull
    RefreshKernel getRefreshContent();

    ValueAnimator createAnimator(int indicator);

    RefreshLayoutOperator removeComponent(@NonNull RefreshComponent component);

    RefreshLayoutOperator reset();

    RefreshLayoutOperator setSpinnerStyle(@NonNull RefreshAnimator spinnerStyle);

}
