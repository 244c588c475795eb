package com.dravator.edpaper.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.edpaper.R;

/**
 * Assigns SettingActivity's annotated view fields from the inflated layout and clears them again
 * on unbind. The constructor must run after the layout exists, and unbind may be called only once.
 * A second call finds target null and throws IllegalStateException, which guards against a double
 * release.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the layout and the view to be of the stated class; a
    // missing view fails at bind time and names the field in the message.
    target.llTextSizeSetting = Utils.findRequiredViewAsType(source, R.id.llTextSizeSetting, "field 'llTextSizeSetting'", RelativeLayout.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", RelativeLayout.class);
    target.llSilentPush = Utils.findRequiredViewAsType(source, R.id.llSilentPush, "field 'llSilentPush'", RelativeLayout.class);
    target.llUpdateLayout = Utils.findRequiredViewAsType(source, R.id.llUpdateLayout, "field 'llUpdateLayout'", RelativeLayout.class);
    target.llSetPwdLayout = Utils.findRequiredViewAsType(source, R.id.llSetPwdLayout, "field 'llSetPwdLayout'", RelativeLayout.class);
    target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tvFontSize, "field 'tvFontSize'", TextView.class);
    target.ivSilent = Utils.findRequiredViewAsType(source, R.id.ivSilent, "field 'ivSilent'", ImageView.class);
    target.tvAppVer = Utils.findRequiredViewAsType(source, R.id.tvAppVer, "field 'tvAppVer'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.tvSilentPush = Utils.findRequiredViewAsType(source, R.id.tvSilentPush, "field 'tvSilentPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity's views be collected once it is destroyed.
    target.llTextSizeSetting = null;
    target.llClearCache = null;
    target.llSilentPush = null;
    target.llUpdateLayout = null;
    target.llSetPwdLayout = null;
    target.tvFontSize = null;
    target.ivSilent = null;
    target.tvAppVer = null;
    target.tvCacheSize = null;
    target.tvSilentPush = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
