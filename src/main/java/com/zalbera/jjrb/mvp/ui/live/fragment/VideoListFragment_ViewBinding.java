/*
 * Binds the fragment's headerView from the inflated layout and fails if the header_view view is
 * missing or of the wrong type. unbind nulls the field again and throws IllegalStateException when
 * called a second time.
 */
package com.zalbera.jjrb.mvp.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.live.widget.VideoCarouselHeaderView;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", VideoCarouselHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
