/*
 * Finds the required views under the given root view and attaches a debounced click listener;
 * unbind undoes both and may run only once.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

/**
 * ButterKnife binding for SystemNoticeFragment. It fills noLoginLayout and wires btnUnlogin to
 * onClickView.
 */
public class SystemNoticeFragment_ViewBinding implements Unbinder {
  private SystemNoticeFragment target;

  /**
   * Kept only so that unbind can remove the listener, because the fragment has no field for this
   * button.
   */
  private View btnUnloginView;

  @UiThread
  public SystemNoticeFragment_ViewBinding(final SystemNoticeFragment target, View source) {
    this.target = target;

    // Throws if rl_unlogin is missing or is not a RelativeLayout; the quoted text names the field
    // in that error.
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_unlogin, "field 'noLoginLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnUnlogin, "method 'onClickView'");
    btnUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLoginLayout = null;

    btnUnloginView.setOnClickListener(null);
    btnUnloginView = null;
  }
}
