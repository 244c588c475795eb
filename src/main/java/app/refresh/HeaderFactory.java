/*
 * Creates the header a smart refresh layout uses for refreshing, given a context and the layout;
 * the result must not be null.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface HeaderFactory {
	@NonNull
	RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
