package listener;

import androidx.annotation.p0_2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnHeaderStartListener {
   /**
    * Called with the owning refresh layout when the header starts.
    */
   void onHeaderStart(@p0_2 RefreshLayout refreshLayout);
}
