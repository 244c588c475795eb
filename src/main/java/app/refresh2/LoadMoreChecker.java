package app.refresh2;

import androidx.annotation.p0_2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Decides whether the given layout may start loading more.
 */
public interface LoadMoreChecker {
    boolean canLoadMore(@p0_2 RefreshLayout parent);
}
