/*
 * An activity that only runs its base class setup in onCreate and takes no action on network
 * disconnect or reconnect callbacks.
 */
package com.zalbera.jjrb.ui.activity;

import android.os.Bundle;

import com.zalbera.jjrb.ui.base.BaseActivity;

public class NotificationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetworkDisconnect() {

    }

    @Override
    public void onNetworkConnected(int networkType) {

    }
}
