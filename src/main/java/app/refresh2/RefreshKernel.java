/*
 * Core of a refresh layout: it reports whether refresh and load-more are on, exposes its views,
 * animates the spinner toward offsets, and handles touch events. It is wired to an operator, a
 * header and a footer through initialize.
 */
package app.refresh2;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshKernel {

    boolean isEnableLoadMore();

    boolean isEnableRefresh();

    @NonNull
    View getView();

    @NonNull
    View getFixedFooterView();

    ValueAnimator.AnimatorUpdateListener createAnimatorListener(final int finalOffset);

    void animateSpinner(int current, int duration, int spinnerExtra);

    void initialize(RefreshLayoutOperator operator, View header, View footer);

    void handleTouchEvent(MotionEvent ev);

    void setEnableLoadMore(boolean enable);

    void setRefreshContent(NoticePageFactory pageFactory);
}
