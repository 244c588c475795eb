package com.zalbera.jjrb.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.widget.NoScrollViewPager;

/**
 * Binds MainActivity's views and click handlers. unbind may run only once, since a second call
 * throws.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View closeWindowView;

  private View calendarContainerView;

  private View closeCalendarView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    // Otherwise a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content_view, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.rl_tab_bottom, "field 'mBottomView'", RelativeLayout.class);
    target.llWindowContainer = Utils.findRequiredViewAsType(source, R.id.llWindowContainer, "field 'llWindowContainer'", LinearLayout.class);
    target.ivWindowInfo = Utils.findRequiredViewAsType(source, R.id.ivWindowInfo, "field 'ivWindowInfo'", ImageView.class);
    // The view is also kept in a field so that unbind can later clear its click listener.
    view = Utils.findRequiredView(source, R.id.ivCloseWindow, "field 'ivCloseWindow' and method 'myClick'");
    target.ivCloseWindow = Utils.castView(view, R.id.ivCloseWindow, "field 'ivCloseWindow'", ImageView.class);
    closeWindowView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, then passes
    // the view to myClick. All three click views share myClick, which must tell them apart by the
    // view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.llCalendarContainer, "field 'llCalendarContainer' and method 'myClick'");
    target.llCalendarContainer = Utils.castView(view, R.id.llCalendarContainer, "field 'llCalendarContainer'", LinearLayout.class);
    calendarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseCalendar, "field 'tvCloseCalendar' and method 'myClick'");
    target.tvCloseCalendar = Utils.castView(view, R.id.tvCloseCalendar, "field 'tvCloseCalendar'", TextView.class);
    closeCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the field resets makes any second unbind fail here instead of running
    // the resets again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mBottomView = null;
    target.llWindowContainer = null;
    target.ivWindowInfo = null;
    target.ivCloseWindow = null;
    target.mCalendarView = null;
    target.llCalendarContainer = null;
    target.tvCloseCalendar = null;

    // Removing the listeners detaches the anonymous listeners, which hold target, from the views.
    closeWindowView.setOnClickListener(null);
    closeWindowView = null;
    calendarContainerView.setOnClickListener(null);
    calendarContainerView = null;
    closeCalendarView.setOnClickListener(null);
    closeCalendarView = null;
  }
}
