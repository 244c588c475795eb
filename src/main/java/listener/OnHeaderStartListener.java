/*
 * Single callback, onHeaderStart, receiving the non-null RefreshLayout involved.
 */
package listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnHeaderStartListener {
   void onHeaderStart(@NonNull RefreshLayout refreshLayout);
}
