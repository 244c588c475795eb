/*
 * Attaches to an upload TaskService to inspect and control its tasks. connectService starts and
 * binds the service, and when the binder arrives an idle service is told to stop at once before
 * the optional callback hears of the connection. The query and control methods forward to the
 * binder and return null or false until it is connected. onDestroy releases the binding through
 * the stored context.
 */
package com.dravator.xinhuasdk.ossUpload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dravator.xinhuasdk.ossUpload.service.TaskService;
import com.dravator.xinhuasdk.ossUpload.task.Task;

import java.util.List;

public class OssUploadServiceHelp {
    private Context context;
    private RunningUploadServiceConnection mServiceConnection;
    /**
     * Set in onServiceConnected and cleared on disconnect; every forwarding method checks it
     * first.
     */
    private TaskService.ServiceBinder mServiceBinder = null;
    private ConnectionServiceCallback connectionServiceCallback;

    public interface ConnectionServiceCallback {
        void onServiceConnected(ComponentName name, IBinder service);

        void onServiceDisconnected(ComponentName name);
    }

    public OssUploadServiceHelp(Context context) {
        this.context = context;
        mServiceConnection = new RunningUploadServiceConnection();
    }

    public void connectService(Class<?> serviceClass) {
        connectService(serviceClass, null);
    }

    /**
     * A null callback keeps whichever callback was set before; a non-null one replaces it.
     */
    public void connectService(Class<?> serviceClass, ConnectionServiceCallback callback) {
        if (callback != null) {
            setConnectionServiceCallback(callback);
        }
        // Only an Activity is accepted; the service is bound through the outermost activity.
        if (context == null || !(context instanceof Activity)) {
            throw new IllegalArgumentException("the context must be null or not is activity");
        }

        Activity activity = ((Activity) context).getParent();
        activity = activity == null ? (Activity) context : activity;

        // A new wrapper on each call, all sharing the single mServiceConnection created in the
        // constructor.
        ContextWrapper contextWrapper = new ContextWrapper(activity);

        Intent serviceIntent = new Intent(contextWrapper, serviceClass);
        contextWrapper.startService(serviceIntent);

        contextWrapper.bindService(new Intent().setClass(contextWrapper, serviceClass),
                mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    class RunningUploadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof TaskService.ServiceBinder) {
                mServiceBinder = (TaskService.ServiceBinder) service;
                // When no task is running, the service is stopped straight away, so connecting
                // only to inspect it does not leave an idle service alive; the binder stays
                // stored.
                if (mServiceBinder != null && !mServiceBinder.isRunningTask()) {
                    mServiceBinder.stopService();
                }
            }
            // The callback runs even when the binder is not a TaskService.ServiceBinder.
            if (connectionServiceCallback != null) {
                connectionServiceCallback.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServiceBinder = null;
            if (connectionServiceCallback != null) {
                connectionServiceCallback.onServiceDisconnected(name);
            }
        }
    }

    public ConnectionServiceCallback getConnectionServiceCallback() {
        return connectionServiceCallback;
    }

    public void setConnectionServiceCallback(ConnectionServiceCallback connectionServiceCallback) {
        this.connectionServiceCallback = connectionServiceCallback;
    }

    public void stopSelf() {
        if (null != mServiceBinder) {
            mServiceBinder.stopService();
        }
    }

    /**
     * Must come after connectService; Android throws IllegalArgumentException when unbinding a
     * connection that was never bound.
     */
    public void onDestroy() {
        context.unbindService(mServiceConnection);
    }

    /**
     * Returns null, not an empty list, while no binder is connected.
     */
    public List<Task> getUnFinishTaskList() {
        List<Task> tasks = null;
        if (null != mServiceBinder) {
            tasks = mServiceBinder.getUnFinishTaskList();
        }
        return tasks;
    }

    /**
     * False either when no binder is connected or when the binder reports failure for this task
     * id.
     */
    public boolean pauseOrResume(String taskId) {
        boolean isSucceed = false;
        if (null != mServiceBinder) {
            isSucceed = mServiceBinder.pauseOrResume(taskId);
        }
        return isSucceed;
    }

    public boolean pauseAll() {
        boolean isSucceed = false;
        if (null != mServiceBinder) {
            isSucceed = mServiceBinder.pauseAll();
        }
        return isSucceed;
    }

    public boolean resumeAll() {
        boolean isSucceed = false;
        if (null != mServiceBinder) {
            isSucceed = mServiceBinder.resumeAll();
        }
        return isSucceed;
    }
}
