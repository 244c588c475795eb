package app.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import app.refresh.api.RefreshHeader;
import app.refresh.api.RefreshLayout;

/**
 * Builds the header for the given layout. The result must not be null.
 */
public interface HeaderFactory {
	@NonNull
	RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
