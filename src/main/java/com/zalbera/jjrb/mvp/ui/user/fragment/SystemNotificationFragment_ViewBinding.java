/*
 * Finds two required views under the given root view and stores them in the fragment, then
 * forwards debounced clicks on the login button to myClick; unbind clears all three links and may
 * run only once.
 */
package com.zalbera.jjrb.mvp.ui.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class SystemNotificationFragment_ViewBinding implements Unbinder {
  private SystemNotificationFragment target;

  private View btnUnloginView;

  @UiThread
  public SystemNotificationFragment_ViewBinding(final SystemNotificationFragment target,
      View source) {
    this.target = target;

    target.rlUnlogin = Utils.findRequiredViewAsType(source, R.id.rl_unlogin, "field 'rlUnlogin'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnUnlogin, "method 'myClick'");
    // The fragment does not store the button, so its view is kept here for unbind to detach the
    // listener.
    btnUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUnlogin = null;
    target.tvNoData = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    btnUnloginView.setOnClickListener(null);
    btnUnloginView = null;
  }
}
