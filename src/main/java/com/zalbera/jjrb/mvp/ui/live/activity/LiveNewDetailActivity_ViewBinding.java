/*
 * Looks up the live detail screen's views by resource id under a root view and stores them in
 * fields of a LiveNewDetailActivity, failing at once if a required view is missing or has the
 * wrong type. The back, share and appointment views also get click listeners that all forward to
 * the activity's single myClick handler, so that handler must tell them apart by the clicked view.
 * The views carrying listeners are also kept here, so unbind can detach those listeners after it
 * clears every field it set on the activity.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.widget.LiveDetailBottomBar;
import com.zalbera.jjrb.mvp.ui.live.widget.gift.BrushGiftsView;
import com.zalbera.jjrb.mvp.ui.widget.ExpandableTextView2;
import com.zalbera.jjrb.mvp.ui.widget.player.HorizontalLiveVideoPlayer;
import com.zalbera.jjrb.mvp.ui.widget.player.LiveVideoCoverView;

public class LiveNewDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, so a null value means the bindings are
   * already cleared.
   */
  private LiveNewDetailActivity target;

  /**
   * This field and the two after it hold the views that received click listeners, only so unbind
   * can remove those listeners later.
   */
  private View backIvView;

  private View shareIvView;

  private View appointmentTvView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise each required lookup below throws because the id is not found.
   */
  @UiThread
  public LiveNewDetailActivity_ViewBinding(LiveNewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveNewDetailActivity_ViewBinding(final LiveNewDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs a listener: it is found as a plain View, cast
    // into the activity field, remembered, and then given its listener.
    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", HorizontalLiveVideoPlayer.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", FrameLayout.class);
    // The description text appears only in the exception message when the id is absent, and names
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'myClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs; the anonymous class
    // captures the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'myClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    // The toolbar is stored as a plain View with no type check, unlike the typed lookups around
    // it.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.noticeView = Utils.findRequiredView(source, R.id.noticeView, "field 'noticeView'");
    target.noticeVideoTitleTv = Utils.findRequiredViewAsType(source, R.id.noticeVideoTitleTv, "field 'noticeVideoTitleTv'", TextView.class);
    target.noticeStartTimeTv = Utils.findRequiredViewAsType(source, R.id.noticeStartTimeTv, "field 'noticeStartTimeTv'", TextView.class);
    target.noticeDescTv = Utils.findRequiredViewAsType(source, R.id.noticeDescTv, "field 'noticeDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointmentTv, "field 'appointmentTv' and method 'myClick'");
    target.appointmentTv = Utils.castView(view, R.id.appointmentTv, "field 'appointmentTv'", TextView.class);
    appointmentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_container_start_time, "field 'llStartTime'", LinearLayout.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_container_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // The detail container is also kept untyped; only its presence is checked.
    target.liveDetailView = Utils.findRequiredView(source, R.id.liveDetailView, "field 'liveDetailView'");
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'contentFrame'", FrameLayout.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detailTitleTv, "field 'detailTitleTv'", ExpandableTextView2.class);
    target.detailDescLayout = Utils.findRequiredViewAsType(source, R.id.detailDescLayout, "field 'detailDescLayout'", LinearLayout.class);
    target.expandDescTv = Utils.findRequiredViewAsType(source, R.id.expandDescTv, "field 'expandDescTv'", ExpandableTextView2.class);
    target.multiSceneLayout = Utils.findRequiredViewAsType(source, R.id.multiSceneLayout, "field 'multiSceneLayout'", LinearLayout.class);
    target.multiSceneRecyclerView = Utils.findRequiredViewAsType(source, R.id.multiSceneRecyclerView, "field 'multiSceneRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LiveDetailBottomBar.class);
    target.replayLinear = Utils.findRequiredViewAsType(source, R.id.replayLinear, "field 'replayLinear'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.giftsView = Utils.findRequiredViewAsType(source, R.id.gift_view, "field 'giftsView'", BrushGiftsView.class);
    target.coverBackground = Utils.findRequiredViewAsType(source, R.id.coverBackground, "field 'coverBackground'", LiveVideoCoverView.class);
  }

  /**
   * Reverses the constructor: it clears the activity's view fields, then detaches the three
   * listeners; it may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveNewDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step fails, the binding is already marked as
    // cleared.
    this.target = null;

    target.videoPlayer = null;
    target.playerLayout = null;
    target.backIv = null;
    target.shareIv = null;
    target.toolbar = null;
    target.titleTv = null;
    target.noticeView = null;
    target.noticeVideoTitleTv = null;
    target.noticeStartTimeTv = null;
    target.noticeDescTv = null;
    target.appointmentTv = null;
    target.llStartTime = null;
    target.llCountDown = null;
    target.tvCountDown = null;
    target.liveDetailView = null;
    target.contentFrame = null;
    target.detailTitleTv = null;
    target.detailDescLayout = null;
    target.expandDescTv = null;
    target.multiSceneLayout = null;
    target.multiSceneRecyclerView = null;
    target.tabLayout = null;
    target.bottomBar = null;
    target.replayLinear = null;
    target.viewPager = null;
    target.giftsView = null;
    target.coverBackground = null;

    // Removing each listener drops the view's reference to the activity captured by the anonymous
    // class; each remembered view is then set to null.
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    appointmentTvView.setOnClickListener(null);
    appointmentTvView = null;
  }
}
