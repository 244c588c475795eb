/*
 * Connects the fragment's header row, tab strip and pager fields to views found by id in the given
 * root view, and nulls them on unbind. Each lookup fails when its view is missing or of another
 * type, and unbind accepts just one call because the target reference is dropped before the fields
 * are cleared.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.viewpager.FixedViewPager;

public class TabEconomicMediaFragment_ViewBinding implements Unbinder {
  private TabEconomicMediaFragment target;

  @UiThread
  public TabEconomicMediaFragment_ViewBinding(TabEconomicMediaFragment target, View source) {
    this.target = target;

    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixedViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabEconomicMediaFragment target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTab = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
