/*
 * Binds the rvFontSize field of a FontSizeSettingActivity to the view with id rvFontSize in
 * source. It fails if that view is missing or of another type. unbind clears the field and drops
 * the target, and throws if called a second time.
 */
package com.dravator.edpaper.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.edpaper.R;
import com.dravator.xinhuasdk.widget.refresh_recyclerview.RefreshRecyclerView;

public class FontSizeSettingActivity_ViewBinding<T extends FontSizeSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FontSizeSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFontSize = Utils.findRequiredViewAsType(source, R.id.rvFontSize, "field 'rvFontSize'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFontSize = null;

    this.target = null;
  }
}
