/*
 * Applies setup to a smart refresh layout, given a context and the layout.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LayoutInitializer {
	void initialize(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
