/*
 * Builds the non-null header component for a given refresh layout and context.
 */
package app.refresh2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface HeaderCreator {
    @NonNull
    RefreshHeader createHeader(@NonNull Context context,@NonNull RefreshLayout refreshLayout);
}
