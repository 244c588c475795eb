/*
 * Connects TabMyFragment's annotated fields to views in an inflated layout and tears that
 * connection down again. The constructor looks up each id in source, checks its type, and stores
 * it in the fragment. Three row layouts get debouncing click listeners that forward to
 * target.onClick. unbind nulls every field, detaches those listeners and clears target, so it can
 * run only once per binding.
 */
package com.dravator.edpaper.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.widget.pullzoom.PullZoomView;
import com.dravator.xinhuasdk.widget.text.FontTextView;

public class TabMyFragment_ViewBinding<T extends TabMyFragment> implements Unbinder {
  protected T target;

  /**
   * These hold the three clickable rows only so that unbind can remove their listeners.
   */
  private View view2131755425;

  private View view2131755426;

  private View view2131755429;

  @UiThread
  public TabMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name is used in that error message.
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_center_user_head, "field 'mIvUserHead'", SimpleDraweeView.class);
    target.mIvUserVip = Utils.findRequiredViewAsType(source, R.id.iv_center_user_vip, "field 'mIvUserVip'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_center_user_nick, "field 'mTvNickName'", FontTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_center_user_description, "field 'mTvDescription'", FontTextView.class);
    // For rows that are both a field and a click target, the view is fetched once, cast into the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_center_user_infomation, "field 'mLlInformationCenter' and method 'onClick'");
    target.mLlInformationCenter = Utils.castView(view, R.id.ll_center_user_infomation, "field 'mLlInformationCenter'", LinearLayout.class);
    view2131755425 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so quick double presses do not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvUserTextMode = Utils.findRequiredViewAsType(source, R.id.iv_center_text_mode, "field 'mIvUserTextMode'", ImageView.class);
    target.mTvUserTextMode = Utils.findRequiredViewAsType(source, R.id.tv_center_text_mode, "field 'mTvUserTextMode'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_center_user_text_mode, "field 'mLlUserTextMode' and method 'onClick'");
    target.mLlUserTextMode = Utils.castView(view, R.id.ll_center_user_text_mode, "field 'mLlUserTextMode'", LinearLayout.class);
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserSettingNotice = Utils.findRequiredViewAsType(source, R.id.tv_center_setting_notice, "field 'mTvUserSettingNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_center_user_setting, "field 'mLlUserSettingCenter' and method 'onClick'");
    target.mLlUserSettingCenter = Utils.castView(view, R.id.ll_center_user_setting, "field 'mLlUserSettingCenter'", LinearLayout.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center_user_info, "field 'mRecyclerView'", RecyclerView.class);
    // These are bound as plain View with no cast, matching the fragment's field types.
    target.vMoveLeftOne = Utils.findRequiredView(source, R.id.vMoveLeftOne, "field 'vMoveLeftOne'");
    target.vMoveLeftTwo = Utils.findRequiredView(source, R.id.vMoveLeftTwo, "field 'vMoveLeftTwo'");
    target.vMoveRightOne = Utils.findRequiredView(source, R.id.vMoveRightOne, "field 'vMoveRightOne'");
    target.vMoveRightTwo = Utils.findRequiredView(source, R.id.vMoveRightTwo, "field 'vMoveRightTwo'");
    target.mPullZoomView = Utils.findRequiredViewAsType(source, R.id.pzv_fragment_my, "field 'mPullZoomView'", PullZoomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserHead = null;
    target.mIvUserVip = null;
    target.mTvNickName = null;
    target.mTvDescription = null;
    target.mLlInformationCenter = null;
    target.mIvUserTextMode = null;
    target.mTvUserTextMode = null;
    target.mLlUserTextMode = null;
    target.mTvUserSettingNotice = null;
    target.mLlUserSettingCenter = null;
    target.mRecyclerView = null;
    target.vMoveLeftOne = null;
    target.vMoveLeftTwo = null;
    target.vMoveRightOne = null;
    target.vMoveRightTwo = null;
    target.mPullZoomView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // forwarding closures.
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;

    this.target = null;
  }
}
