/*
 * Looks up the activity's five views by id when constructed and stores them in its fields, then
 * sets those fields to null in unbind. The one-argument constructor searches from the window's
 * decor view.
 */
package com.zalbera.jjrb.mvp.ui.news.activtity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class TipOffActivity_ViewBinding implements Unbinder {
  private TipOffActivity target;

  @UiThread
  public TipOffActivity_ViewBinding(TipOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipOffActivity_ViewBinding(TipOffActivity target, View source) {
    this.target = target;

    // Throws if a view id is missing or the view has a different type, and the message names the
    // field.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'tvPhotoNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipOffActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.etContent = null;
    target.tvNum = null;
    target.rvPhoto = null;
    target.tvPhotoNum = null;
  }
}
