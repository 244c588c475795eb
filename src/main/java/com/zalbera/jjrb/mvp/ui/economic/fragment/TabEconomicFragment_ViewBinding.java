/*
 * Connects the fragment's header frame, tab strip and pager fields to views looked up by id in the
 * given root view, and nulls them again on unbind. Each lookup fails if its view is missing or has
 * another type, and unbind accepts just one call because the target is cleared before the fields.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class TabEconomicFragment_ViewBinding implements Unbinder {
  private TabEconomicFragment target;

  @UiThread
  public TabEconomicFragment_ViewBinding(TabEconomicFragment target, View source) {
    this.target = target;

    target.flTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTab'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixedViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabEconomicFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTab = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
