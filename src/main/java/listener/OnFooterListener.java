/*
 * Callback reporting a change on a RefreshLayout as a transition from an old RefreshAnimator state
 * to a new one.
 */
package listener;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

import app.cache.strategy.RefreshAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnFooterListener {
   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void onLayoutChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshAnimator oldState, @NonNull RefreshAnimator newState);
}
