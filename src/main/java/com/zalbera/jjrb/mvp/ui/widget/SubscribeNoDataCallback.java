/*
 * Supplies the empty my-subscriptions layout and makes its go-subscribe button navigate to another
 * screen through an ARouter route.
 */
package com.zalbera.jjrb.mvp.ui.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

public class SubscribeNoDataCallback extends  Callback{



  @Override protected int onCreateView() {
    return R.layout.layout_empty_my_subscribe;
  }

  @Override protected void onViewCreate(Context context, View view) {
    super.onViewCreate(context, view);

    view.findViewById(R.id.tv_go_subscribe).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Navigation goes by the route string, so it must match the path registered for the target
        // activity; no extras are passed.
        ARouter.getInstance().build("/subscribe/MoreSubscribeActivity").navigation();
      }
    });
  }
}
