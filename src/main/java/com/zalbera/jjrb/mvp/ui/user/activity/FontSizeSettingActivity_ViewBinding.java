/*
 * Uses ButterKnife to bind the font size RecyclerView of FontSizeSettingActivity to its
 * fontSizeList field, and nulls that field in unbind.
 */
package com.zalbera.jjrb.mvp.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class FontSizeSettingActivity_ViewBinding implements Unbinder {
  private FontSizeSettingActivity target;

  @UiThread
  public FontSizeSettingActivity_ViewBinding(FontSizeSettingActivity target) {
    // The decor view is the lookup root, so the content view must already be set, or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeSettingActivity_ViewBinding(FontSizeSettingActivity target, View source) {
    this.target = target;

    target.fontSizeList = Utils.findRequiredViewAsType(source, R.id.rvFontSize, "field 'fontSizeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontSizeList = null;
  }
}
