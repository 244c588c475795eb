/*
 * Called with the refresh layout when it asks for more content.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
	void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
