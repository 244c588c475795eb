/*
 * Load-engine callback whose page is the no-network layout. It adds no behaviour beyond picking
 * that layout resource.
 */
package com.zalbera.jjrb.mvp.ui.widget.text;

import android.content.Context;
import android.view.View;

import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * @类描述 无网络
 */

public class NoNetworkCallback extends Callback {


    @Override
    protected int onCreateView() {
        return R.layout.layout_no_network;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        // Only the superclass setup runs, so no listeners or text are set on the view here.
        super.onViewCreate(context, view);

    }
}
