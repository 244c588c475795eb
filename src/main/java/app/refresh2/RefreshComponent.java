/*
 * Contract for a refresh component such as RefreshFooter, which is also an OnFooterListener. The
 * layout feeds it the drag rate, pixel offset, component height and maximum drag height through
 * its callbacks, hands it an operator when initialized, and reads back its view and spinner style.
 */
package app.refresh2;

import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.cache.strategy.SpinnerStyle;
import listener.OnFooterListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshComponent extends OnFooterListener {

    /**
     * The RestrictTo scopes let implementations override these callbacks while lint warns app code
     * that calls them directly.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onPulling(float spinnerRate, int offset, int height);

    boolean isSupportHorizontalDrag();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float spinnerRate, int offset, int height, int maxDragHeight);

    /**
     * The operator received here lets the component change its own height or enabled state on the
     * layout.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshLayoutOperator kernel, int height, int maxDragHeight);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /**
     * Varargs, so any number of colour ints may be passed, including none.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    @NonNull
    SpinnerStyle getSpinnerStyle();

    @NonNull
    View getView();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);
}
