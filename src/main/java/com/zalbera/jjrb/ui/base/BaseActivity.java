package com.zalbera.jjrb.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * Base of the screens: the toolbar as action bar, a progress dialog the screens show while they
 * send, and the network's changes, reported while the screen is in front.
 */
public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        @SuppressWarnings("deprecation")
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                onNetworkConnected(info.getType());
            } else {
                onNetworkDisconnect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Makes the toolbar the screen's action bar, without the default title (the screens show their
     * own title view).
     */
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this, networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        afterResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        super.onPause();
        afterPause();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Called after the screen came to the front. */
    public void afterResume() {
    }

    /** Called after the screen left the front. */
    public void afterPause() {
    }

    /** The network was lost. */
    public void onNetworkDisconnect() {
    }

    /** A network is connected; type is ConnectivityManager's network type. */
    public void onNetworkConnected(int type) {
    }
}
