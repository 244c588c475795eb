/*
 * Binds TabNewsFragment's view fields to views found by id in the source view and routes clicks on
 * the arrow view to onClickArrow through a debouncing listener. unbind reverses this: it nulls the
 * fields, removes the click listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.dravator.edpaper.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.edpaper.R;
import com.dravator.edpaper.main.widget.TabPickerView;

public class TabNewsFragment_ViewBinding<T extends TabNewsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the arrow view.
   */
  private View view2131755437;

  @UiThread
  public TabNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tab_home_news_sliding, "field 'mTagLayout'", TabLayout.class);
    target.mViewTabPicker = Utils.findRequiredViewAsType(source, R.id.view_tab_picker, "field 'mViewTabPicker'", TabPickerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_home_news, "field 'mViewPager'", ViewPager.class);
    // Required lookups throw when the id is missing or the view has another type. The arrow view
    // is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'mViewArrowDown' and method 'onClickArrow'");
    target.mViewArrowDown = Utils.castView(view, R.id.iv_arrow_down, "field 'mViewArrowDown'", ImageView.class);
    view2131755437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
    target.mIvGoldReport = Utils.findRequiredViewAsType(source, R.id.iv_gold_reporter, "field 'mIvGoldReport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagLayout = null;
    target.mViewTabPicker = null;
    target.mViewPager = null;
    target.mViewArrowDown = null;
    target.mIvGoldReport = null;

    view2131755437.setOnClickListener(null);
    view2131755437 = null;

    this.target = null;
  }
}
