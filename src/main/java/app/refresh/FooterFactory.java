/*
 * Creates the footer a smart refresh layout uses for loading more, given a context and the layout;
 * the result must not be null.
 */
package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface FooterFactory {
	@NonNull
	RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
