/*
 * Binds three views of SenseVideoPlayFragment by id and clears them again. The constructor finds
 * the title bar, view pager and refresh layout in the source view and assigns them to the
 * fragment's fields. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

public class SenseVideoPlayFragment_ViewBinding implements Unbinder {
  private SenseVideoPlayFragment target;

  @UiThread
  public SenseVideoPlayFragment_ViewBinding(SenseVideoPlayFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind hits the null check and throws
    // instead of clearing views twice.
    SenseVideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.refreshLayout = null;
  }
}
