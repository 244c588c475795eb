/*
 * Tells whether a refresh layout can still load more content.
 */
package app.refresh2;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface LoadMoreChecker {
    boolean canLoadMore(@NonNull RefreshLayout parent);
}
