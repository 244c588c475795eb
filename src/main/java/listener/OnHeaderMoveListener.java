/*
 * Single callback taking the non-null RefreshLayout whose header is released.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnHeaderMoveListener {
   void onHeaderReleased(@NonNull RefreshLayout refreshLayout);
}
