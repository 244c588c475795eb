/*
 * Base for request handlers that answer another component over a Messenger. Each handler keeps the
 * request Bundle and reuses it as the reply, so the request's own keys go back along with the
 * result. Subclasses start work in invokeLogic() through the ordered or concurrent action queue.
 * DefaultCallBack stores the outcome under KEY_RET_CODE and sends the Bundle to replyTo as
 * MSG_REPLY_FROM_SERVER.
 */
package mobile.xinhuamm.datamanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mobile.xinhuamm.datamanager.action.IActionCallBack;
import mobile.xinhuamm.datamanager.action.concqueue.ConcurrenceActionQueue;
import mobile.xinhuamm.datamanager.action.concqueue.RequestAction;
import mobile.xinhuamm.datamanager.action.orderqueue.AsyncOrderActionQueue;

public abstract class BaseLogic {
    protected Context context;
    protected Messenger replyTo;
    protected Bundle param;
    protected DefaultCallBack defaultCallBack;
    /**
     * Created per instance as a raw type, so the action result types are not checked here.
     */
    protected ConcurrenceActionQueue mConcurrenceQueue = new ConcurrenceActionQueue<>();
    protected AsyncOrderActionQueue mOrderQueue = new AsyncOrderActionQueue();

    protected BaseLogic(Context context, Messenger messenger, Bundle param) {
        this.context = context;
        this.replyTo = messenger;
        this.param = param;
        this.defaultCallBack = new DefaultCallBack();
    }

    public abstract void invokeLogic();

    protected void fireOrderActionQueue(AsyncOrderActionQueue.Task task, Object paramObj, IActionCallBack callBack) {
        if (mOrderQueue != null) mOrderQueue.fireActionsInQueue(task, paramObj, callBack);
    }
    /**
     * Wraps one action in a new single-action task before firing it.
     */
    protected void fireConcurrenceTask(RequestAction action) {
        if (mConcurrenceQueue != null) {
            ConcurrenceActionQueue.Task task = new ConcurrenceActionQueue.Task();
            task.addAction(action);
            mConcurrenceQueue.fireEvents(task);
        }
    }

    /**
     * A RemoteException is only printed, so the reply is lost when the receiving side is gone.
     */
    protected void replyRequest(Messenger messenger, Bundle param) {
        Message msg = Message.obtain(null, BuildConfig.MSG_REPLY_FROM_SERVER);
        msg.setData(param);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public class DefaultCallBack<T> implements IActionCallBack<T> {
        @Override
        public void onStartCallback() {
            Log.d(getClass().getName(), "onStartCallback");
        }

        @Override
        public void onNextCallback(T t) {
            Log.d(getClass().getName(), "onNextCallback");

            // A List result must be an ArrayList of Parcelables, and any other result must be
            // Parcelable, or the cast throws.
            if (t instanceof List) {
                param.putParcelableArrayList(BuildConfig.KEY_RET_CODE, (ArrayList) t);
            }else {
                param.putParcelable(BuildConfig.KEY_RET_CODE, (Parcelable) t);
            }

            // Each onNext sends a reply, so a task that emits several values answers several
            // times.
            replyRequest(replyTo, param);
        }

        @Override
        public void onFinishedCallback() {
            Log.d(getClass().getName(), "onFinishedCallback");
        }

        @Override
        public void onErrorCallback(Throwable e) {
            // Errors are logged, and the caller gets a reply that carries no result.
            e.printStackTrace();
            Log.d(getClass().getName(), "onErrorCallback\n error:" + e.getMessage());
            // Clears any result an earlier onNext left in the shared Bundle.
            param.remove(BuildConfig.KEY_RET_CODE);
            replyRequest(replyTo, param);
        }
    }

}
