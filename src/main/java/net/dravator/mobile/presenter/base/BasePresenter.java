/*
 * Gives presenters a Messenger link to DataManagerService: each request Bundle goes out with a
 * reply Messenger, and each reply comes back to the subclass's handleReply. The constructor binds
 * at once. Requests made before the connection exists, or after it is lost or unbound, are queued
 * in requestCache and sent in order from onServiceConnected. onStop unbinds and, unless the
 * presenter is marked background, clears context, which makes MessengerHandler drop replies until
 * onStart restores it.
 */
package net.dravator.mobile.presenter.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mobile.xinhuamm.datamanager.DataManagerService;

import net.dravator.mobile.model.config.init.InitData;
import net.dravator.mobile.model.config.init.InitDataHelper;
import net.dravator.mobile.presenter.BuildConfig;

abstract public class BasePresenter {

    /**
     * True only between onServiceConnected and a disconnect or onStop; requestData sends directly
     * when true and queues when false.
     */
    private boolean serviceBinded = false;
    /**
     * When true, onStop keeps context, so replies still reach handleReply while the screen is in
     * the background.
     */
    private boolean isBackground = false;
    protected Context context;
    // The context the presenter was made with, kept for a start after onStop cleared context.
    private final Context startContext;
    /**
     * Set as replyTo on every request so the service's replies arrive at MessengerHandler.
     */
    private Messenger clientMsger;
    private Messenger serviceMsger;
    private List<Bundle> requestCache;

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMsger = new Messenger(service);
            serviceBinded = true;
            Log.d("BasePresenter", "~~~~~~  connected!");
            // Queued requests are sent only after serviceMsger is set, since sendRequest sends
            // through it; the cache is then emptied so nothing goes twice.
            for (Bundle request : requestCache) {
                sendRequest(request);
            }
            requestCache.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceMsger = null;
            serviceBinded = false;
            Log.d("BasePresenter", "~~~~~~  disconnected!");
        }

    };

    protected BasePresenter(Context context) {
        this.context = context;
        this.startContext = context;
        clientMsger = new Messenger(new MessengerHandler());
        requestCache = new ArrayList<Bundle>();
        onStart(context);
    }

     protected void onStart(Context context) {
        // start() passes the context field, which onStop cleared: binding again restores it.
        if (context == null)
            context = this.context = startContext;
        context.bindService(new Intent(context, DataManagerService.class),
                connection, Context.BIND_AUTO_CREATE);
    }

     protected void onStop(Context context) {
        // Unbinds only a live connection; clearing the flag makes the next requestData queue its
        // Bundle and bind again.
        if (serviceBinded) {
            context.unbindService(connection);
            serviceBinded = false;
        }
        if (!isBackground)
            this.context = null;
    }

    // 129: request message to the data service
    private void sendRequest(Bundle data) {
        try {
            Message msg = Message.obtain(null, BuildConfig.MSG_REQUEST_FROM_APP);
            msg.setData(data);
            msg.replyTo = clientMsger;
            serviceMsger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    protected void requestData(Bundle data) {
        if (serviceBinded) {
            sendRequest(data);
        } else {
            // Example: getNav called before the connection is up queues the Bundle and calls
            // bindService again; onServiceConnected later sends it.
            requestCache.add(data);
            onStart(context);
        }

    }

    abstract protected void handleReply(Bundle data);

    private class MessengerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 130: reply message from the data service
                case BuildConfig.MSG_REPLY_FROM_SERVER:
                    // Replies that arrive after onStop cleared context are dropped unless the
                    // presenter is in background mode.
                    if (!isBackground && context == null)
                        return;
                    handleReply(msg.getData());
                    break;

                default:
                    break;
            }
        }

    }

    // 获取公司id
    protected long getCompanyId() {
        // Fallback company id, returned when InitDataHelper has no InitData; otherwise
        // live_CompanyId replaces it.
        long companyId = 19L;

        InitDataHelper initHelper = InitDataHelper.getInstance(context);
        InitData initDate = initHelper.getInitData();

        if (initDate != null)
            companyId = initDate.live_CompanyId;

        return companyId;
    }


    public boolean isBackground() {
        return isBackground;
    }

    public void setBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }
}
