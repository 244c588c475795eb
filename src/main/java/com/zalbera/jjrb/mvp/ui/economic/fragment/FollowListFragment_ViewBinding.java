/*
 * Binds the fragment's empty-state layout from an inflated root view and releases it again. The
 * constructor fills the field, and unbind clears it, accepting just one call because the target
 * reference is dropped first.
 */
package com.zalbera.jjrb.mvp.ui.economic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.economic.widget.EmptyFollowLayout;

public class FollowListFragment_ViewBinding implements Unbinder {
  private FollowListFragment target;

  @UiThread
  public FollowListFragment_ViewBinding(FollowListFragment target, View source) {
    this.target = target;

    target.emptyFollowLayout = Utils.findRequiredViewAsType(source, R.id.empty_follow_layout, "field 'emptyFollowLayout'", EmptyFollowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListFragment target = this.target;
    // A null target means unbind already ran, so any repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyFollowLayout = null;
  }
}
