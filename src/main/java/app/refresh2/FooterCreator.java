package app.refresh2;

import android.content.Context;

import androidx.annotation.p0_2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Supplies the component a RefreshLayout uses as its footer.
 */
public interface FooterCreator {
    @p0_2
    RefreshHeader createFooter(@p0_2 Context context, @p0_2 RefreshLayout refreshLayout);
}
