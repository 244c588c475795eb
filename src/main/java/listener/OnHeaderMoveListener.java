package listener;

import androidx.annotation.p0_2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnHeaderMoveListener {
   /**
    * Called with the owning refresh layout once the header is released.
    */
   void onHeaderReleased(@p0_2 RefreshLayout refreshLayout);
}
