package app.refresh2;

import android.content.Context;

import androidx.annotation.p0_2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Supplies the component a RefreshLayout uses as its header.
 */
public interface HeaderCreator {
    @p0_2
    RefreshFooter createHeader(@p0_2 Context context,@p0_2 RefreshLayout refreshLayout);
}
