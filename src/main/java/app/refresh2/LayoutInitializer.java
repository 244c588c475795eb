/*
 * Callback that applies setup to a refresh layout, given its context.
 */
package app.refresh2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface LayoutInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
