/*
 * Supplies the empty-favorites layout as a load-state callback view and adds no behavior beyond
 * the base class.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.view.View;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class MyFavNoDataCallBack extends  Callback{



  @Override protected int onCreateView() {
    return R.layout.layout_empty_fav;
  }

  @Override protected void onViewCreate(Context context, View view) {
    // Defers entirely to the base setup, so nothing in the layout is wired.
    super.onViewCreate(context, view);
  }
}
