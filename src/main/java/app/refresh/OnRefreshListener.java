/*
 * Called with the refresh layout when a refresh is triggered.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
	void onRefresh(@NonNull RefreshLayout refreshLayout);
}
