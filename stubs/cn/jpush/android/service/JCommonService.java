// Stand-in for the JPush SDK's JCommonService (cn.jpush.android.service), the service an app declares for the
// push connection. No push service can be reached from this host, so it keeps no connection and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
