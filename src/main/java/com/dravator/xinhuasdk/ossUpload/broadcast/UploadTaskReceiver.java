/*
 * Abstract broadcast receiver that turns upload broadcasts into typed callbacks. A subclass
 * implements the abstract hooks and then calls register with a context. register builds its
 * IntentFilter from mReceiverAction at that moment, so actions added with registerReceiverAction
 * count only if they are added before register. onReceive reads the task id and payload from the
 * intent extras and routes each action to one hook, passing unknown actions to otherReceive.
 * unregister acts only after a register that went through, which hasByRegister tracks.
 */
package com.dravator.xinhuasdk.ossUpload.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadTaskReceiver extends BroadcastReceiver {
    public static final String TAG = "UploadTaskReceiver";
    public static final String ACTION_TASK_UPLOAD_CHANGE_STATE = "com.dravator.upload.state"; //任务状态变化
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS = "com.dravator.upload.successTaskEach"; //任务状态上传某一个任务成功
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS = "com.dravator.upload.successTaskAll"; //任务状态,上传任务全部成功
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_FAILURE = "com.dravator.upload.failureTaskEach"; //任务状态,上传某一个任务失败
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_FAILURE = "com.dravator.upload.failureTaskAll"; //任务状态,上传任务全部任务失败
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS = "com.dravator.upload.progressAll"; //任务进度,所有任务总进度
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS = "com.dravator.upload.progressEach"; //任务进度,某一个任务的进度
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE = "com.dravator.upload.completeTaskAll"; //任务完成状态,任务列表已经完成,无论成功与失败
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_PAUSE = "com.dravator.upload.pauseTaskEach"; //任务暂停状态,某一个任务暂停
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_PAUSE = "com.dravator.upload.pauseTaskAll"; //任务暂停状态,所有任务暂停


    /**
     * Actions that register puts into the filter. The constructor adds eight of the ten action
     * constants and leaves out the two pause actions, so onTaskEachPause and onTaskAllPause run
     * only after those actions are added through registerReceiverAction.
     */
    protected List<String> mReceiverAction;
    /**
     * Set true by register and cleared by unregister, so an unregister call without a prior
     * register, or a second one, skips unregisterReceiver.
     */
    public boolean hasByRegister;


    public UploadTaskReceiver() {
        mReceiverAction = new ArrayList<>();
        mReceiverAction.add(ACTION_TASK_UPLOAD_CHANGE_STATE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_FAILURE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_FAILURE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action or without extras are dropped before any callback, so even
        // a custom action never reaches otherReceive if it carries no extras.
        if (intent == null) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // Null when the intent has no TASK_ID, as list-level broadcasts may; each per-task hook
        // gets this value unchecked.
        String taskString = extras.getString("TASK_ID");

        switch (action) {
            case ACTION_TASK_UPLOAD_CHANGE_STATE:
                // Bundle.getInt returns 0 for an absent key, so a missing state arrives as 0
                // instead of failing.
                onTaskStateChange(taskString,
                        extras.getInt("TASK_UPLOAD_OLD_STATE"),
                        extras.getInt("TASK_UPLOAD_CURRENT_STATE")
                );
                break;


            case ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS:
                onTaskEachSuccess(taskString,
                        (OssResult) extras.getParcelable("TASK_UPLOAD_OSS_RET")
                );
                break;
            case ACTION_TASK_UPLOAD_TASK_EACH_FAILURE:
                onTaskEachError(taskString,
                        (OssResult) extras.getParcelable("TASK_UPLOAD_OSS_RET")
                );
                break;

            case ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS:
                // List-level hooks receive whatever ArrayList is stored under
                // TASK_UPLOAD_OSS_RET_LIST, or null if that key is absent.
                onTaskAllSuccess(
                        extras.getParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST")
                );
                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_FAILURE:
                onTaskAllError(
                        extras.getParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST")
                );
                break;

            case ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS:
                onTaskEachProgress(taskString,
                        extras.getInt("TASK_UPLOAD_EACH_PROGRESS")
                );
                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS:
                onTaskAllProgress(extras.getInt("TASK_UPLOAD_ALL_PROGRESS"));
                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE:
                onTaskAllComplete(extras.getParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST"));
                break;

            case ACTION_TASK_UPLOAD_TASK_EACH_PAUSE:
                onTaskEachPause(taskString,
                        (OssResult) extras.getParcelable("TASK_UPLOAD_OSS_RET"));
                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_PAUSE:
                onTaskAllPause(extras.getParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST"));
                break;

            // Only actions added with registerReceiverAction can arrive here, and they go to
            // otherReceive with the untouched intent.
            default:
                otherReceive(context, intent);
                break;
        }
    }


    /**
     * The filter is copied from mReceiverAction here, so call this after every
     * registerReceiverAction call that should count. A null context returns without registering
     * and leaves hasByRegister unchanged.
     */
    public void register(Context context) {
        if (context == null) return;

        IntentFilter filter = new IntentFilter();
        if (mReceiverAction != null && !mReceiverAction.isEmpty()) {
            for (String s : mReceiverAction) {
                filter.addAction(s);
            }
        }
        // Only when both the device and the app's target are Android 13 or later is the receiver
        // registered as not exported, so broadcasts from other apps are not delivered to it. In
        // every other case it uses the two-argument registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
        } else {
            context.registerReceiver(this, filter);
        }
        hasByRegister = true;
    }

    /**
     * Null or empty actions are ignored, and there is no duplicate check, so the same action can
     * be appended twice.
     */
    public void registerReceiverAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (mReceiverAction != null) {
                mReceiverAction.add(action);
            }
        }
    }

    /**
     * A null context returns at once and leaves hasByRegister true.
     */
    public void unregister(Context context) {
        if (context == null) return;
        if (hasByRegister) {
            context.unregisterReceiver(this);
            hasByRegister = false;
        }
    }

    /**
     * Does nothing by default; override it to handle actions added through registerReceiverAction.
     */
    protected void otherReceive(Context context, Intent intent) {
    }

    public abstract void onTaskStateChange(String taskString, int oldState, int curState);

    public abstract void onTaskEachSuccess(String taskString, OssResult ret);

    public abstract void onTaskAllSuccess(List<OssResult> rets);

    public abstract void onTaskEachError(String taskString, OssResult ret);

    public abstract void onTaskAllError(List<OssResult> rets);

    public abstract void onTaskEachProgress(String taskString, int progress);

    public abstract void onTaskAllProgress(int progress);

    public abstract void onTaskAllComplete(List<OssResult> rets);

    public abstract void onTaskEachPause(String taskString, OssResult ret);

    public abstract void onTaskAllPause(List<OssResult> rets);
}
