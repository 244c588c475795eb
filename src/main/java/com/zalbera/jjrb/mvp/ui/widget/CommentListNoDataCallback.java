/*
 * Supplies the empty-comment-list layout as a load-state callback view and adds no behavior of its
 * own.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.view.View;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class CommentListNoDataCallback extends  Callback{



  @Override protected int onCreateView() {
    return R.layout.layout_empty_comment_list;
  }

  @Override protected void onViewCreate(Context context, View view) {
    // Only defers to the base setup, so no listeners are attached.
    super.onViewCreate(context, view);
  }
}
