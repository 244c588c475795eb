/*
 * Uses ButterKnife to bind the search icon, search text field and delete icon of MoreTopicActivity
 * to its fields, and clears them again in unbind. The one-argument constructor looks the views up
 * under the window's decor view, so the content view must already be set.
 */
package com.zalbera.jjrb.mvp.ui.topic.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;

public class MoreTopicActivity_ViewBinding implements Unbinder {
  private MoreTopicActivity target;

  @UiThread
  public MoreTopicActivity_ViewBinding(MoreTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTopicActivity_ViewBinding(MoreTopicActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTopicActivity target = this.target;
    // unbind works only once, because target is set to null before the fields are cleared and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.ivDelete = null;
  }
}
