/*
 * Binds the vertical live detail screen: it finds each required view under a root view, checks its
 * type, and writes it into a field of a VerticalLiveDetailActivity. Six views get debouncing click
 * listeners that all call the activity's one myClick method, so that method must branch on the
 * clicked view. Each of those six views is remembered here, and unbind first nulls the activity's
 * fields and then detaches the listeners, so it must follow a completed constructor.
 */
package com.zalbera.jjrb.mvp.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.widget.gift.BrushGiftsView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.EdgeTransparentView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveBottomBar;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveDetailView;
import com.zalbera.jjrb.mvp.ui.live.widget.vertical.VerticalLiveStateView;
import com.zalbera.jjrb.mvp.ui.widget.player.VerticalLiveVideoPlayer;

public class VerticalLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private VerticalLiveDetailActivity target;

  /**
   * This field and the five after it hold only the views that received listeners, so unbind can
   * detach those listeners.
   */
  private View tvPraiseView;

  private View tvUnFoldView;

  private View tvSceneView;

  private View tvRewardView;

  private View ivBackView;

  private View ivMoreView;

  /**
   * Searches from the decor view, so the activity's content must already be inflated or the
   * required lookups throw.
   */
  @UiThread
  public VerticalLiveDetailActivity_ViewBinding(VerticalLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Typed lookups both find a view and cast it, throwing with the quoted field description when
   * the id is missing or the class does not match.
   */
  @UiThread
  public VerticalLiveDetailActivity_ViewBinding(final VerticalLiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VerticalLiveVideoPlayer.class);
    target.giftsView = Utils.findRequiredViewAsType(source, R.id.gift_view, "field 'giftsView'", BrushGiftsView.class);
    // For clickable views, the view is found untyped first so the same reference can be cast into
    // the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'myClick'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    tvPraiseView = view;
    // The listener captures the final target and forwards the click to myClick; the debouncing
    // base class filters quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unfold, "field 'tvUnFold' and method 'myClick'");
    target.tvUnFold = Utils.castView(view, R.id.tv_unfold, "field 'tvUnFold'", TextView.class);
    tvUnFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    target.liveStateView = Utils.findRequiredViewAsType(source, R.id.liveStateView, "field 'liveStateView'", VerticalLiveStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_scene, "field 'tvScene' and method 'myClick'");
    target.tvScene = Utils.castView(view, R.id.tv_scene, "field 'tvScene'", TextView.class);
    tvSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'myClick'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    target.verticalBottomBar = Utils.findRequiredViewAsType(source, R.id.verticalBottomBar, "field 'verticalBottomBar'", VerticalLiveBottomBar.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detailView, "field 'detailView'", VerticalLiveDetailView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.fl_comment, "field 'flComment'", EdgeTransparentView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'myClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
    // The more button gets only a listener and no activity field, so unbind has no field to clear
    // for it and only removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'myClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  /**
   * Clears each activity field set by the constructor, then removes all six listeners; a second
   * call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerticalLiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is touched.
    this.target = null;

    target.videoPlayer = null;
    target.giftsView = null;
    target.tvPraise = null;
    target.tvTitle = null;
    target.tvUnFold = null;
    target.liveStateView = null;
    target.tvScene = null;
    target.tvReward = null;
    target.verticalBottomBar = null;
    target.clContainer = null;
    target.commentRecyclerView = null;
    target.detailView = null;
    target.flComment = null;
    target.ivBack = null;

    // Detaching each listener releases the activity reference held by its anonymous class; the
    // remembered view is then dropped as well.
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    tvUnFoldView.setOnClickListener(null);
    tvUnFoldView = null;
    tvSceneView.setOnClickListener(null);
    tvSceneView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
