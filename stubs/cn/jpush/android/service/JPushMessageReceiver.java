// Stand-in for the JPush SDK's JPushMessageReceiver (cn.jpush.android.service), the receiver the SDK delivers
// its callbacks to. The app overrides none of them and no push service can be reached from this host, so a
// broadcast it gets is taken and nothing more happens.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
