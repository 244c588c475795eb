package app.refresh2;

import android.content.Context;

import androidx.annotation.p0_2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Hook that configures a RefreshLayout, given its Context.
 */
public interface LayoutInitializer {
    void initialize(@p0_2 Context context, @p0_2 RefreshLayout layout);
}
