/*
 * Connects the views of the live task detail layout to fields of LiveTaskDetailFragment, and sends
 * clicks on four views (add report, live, back and share) to the fragment's single onClick method.
 * The constructor looks every view up by id inside source and assigns it, so the fragment's fields
 * are filled as soon as the constructor returns. The four clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears the fragment's fields and may run only
 * once.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalbera.jjrb.R;

public class LiveTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LiveTaskDetailFragment target;

  private View addReportView;

  private View liveButton;

  /**
   * Each required lookup throws an exception, with the quoted field text in its message, when the
   * id is absent from source or the view has another type.
   */
  @UiThread
  public LiveTaskDetailFragment_ViewBinding(final LiveTaskDetailFragment target, View source) {
    this.target = target;

    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // The view is fetched once and then cast, because the same object is both stored in the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvAddReport, "field 'tvAddReport' and method 'onClick'");
    target.tvAddReport = Utils.castView(view, R.id.tvAddReport, "field 'tvAddReport'", TextView.class);
    addReportView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onClick'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    liveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Back and share have no field in the fragment, so their views are kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  private View backButton;

  private View shareButton;

  @Override
  @CallSuper
  public void unbind() {
    LiveTaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBg = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddReport = null;
    target.tvLive = null;
    target.divider = null;
    target.flContainer = null;
    target.appBarLayout = null;

    // Removing the listeners ends the anonymous listeners' hold on the fragment.
    addReportView.setOnClickListener(null);
    addReportView = null;
    liveButton.setOnClickListener(null);
    liveButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
