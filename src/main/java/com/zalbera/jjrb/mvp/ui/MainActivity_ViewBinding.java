/*
 * Connects MainActivity's view fields to views in its layout and routes clicks from three of those
 * views to the activity's onClick. The constructor looks each view up by id under the source view
 * and throws with the quoted field description if a required view is absent or of the wrong type.
 * It keeps the three clickable views so that unbind can later detach their listeners. unbind is
 * meant to run once after binding: it nulls the activity's fields and the listeners, and a second
 * call throws IllegalStateException.
 */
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
import com.prirovel.push.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check there relies on this to reject a second call.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two view
   * fields below.
   */
  private View closeWindowView;

  private View calendarContainerView;

  private View closeCalendarView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content_view, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.bottomNavBar = Utils.findRequiredViewAsType(source, R.id.rl_tab_bottom, "field 'bottomNavBar'", RelativeLayout.class);
    target.windowContainer = Utils.findRequiredViewAsType(source, R.id.llWindowContainer, "field 'windowContainer'", LinearLayout.class);
    target.windowInfoImage = Utils.findRequiredViewAsType(source, R.id.ivWindowInfo, "field 'windowInfoImage'", ImageView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ivCloseWindow, "field 'closeWindowImage' and method 'onClick'");
    target.closeWindowImage = Utils.castView(view, R.id.ivCloseWindow, "field 'closeWindowImage'", ImageView.class);
    closeWindowView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, then passes
    // the view to onClick. All three click views share onClick, which tells them apart by the view
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.llCalendarContainer, "field 'calendarContainer' and method 'onClick'");
    target.calendarContainer = Utils.castView(view, R.id.llCalendarContainer, "field 'calendarContainer'", LinearLayout.class);
    calendarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCloseCalendar, "field 'closeCalendarView' and method 'onClick'");
    target.closeCalendarView = Utils.castView(view, R.id.tvCloseCalendar, "field 'closeCalendarView'", TextView.class);
    closeCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a failure later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.bottomNavBar = null;
    target.windowContainer = null;
    target.windowInfoImage = null;
    target.closeWindowImage = null;
    target.calendarView = null;
    target.calendarContainer = null;
    target.closeCalendarView = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity as target, so
    // these views no longer reference the activity through them.
    closeWindowView.setOnClickListener(null);
    closeWindowView = null;
    calendarContainerView.setOnClickListener(null);
    calendarContainerView = null;
    closeCalendarView.setOnClickListener(null);
    closeCalendarView = null;
  }
}
