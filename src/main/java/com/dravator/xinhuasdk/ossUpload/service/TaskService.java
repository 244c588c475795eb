/*
 * Runs file uploads one after another inside an Android service, with subclasses supplying the
 * abstract hooks. addTaskGroup turns each non-empty path into an OssFileUploadTask and appends it
 * to mUploadTasks. notifyExecuteTask then runs the task at currentTaskPosition and attaches a
 * listener whose pause, success and error callbacks call callNextTaskExecute, which moves the
 * cursor and re-enters notifyExecuteTask. At the end of the list, checkExecute either wraps around
 * for tasks back in STATE_WAIT, keeps a queue of paused tasks, or clears everything and stops the
 * service. Each task event goes out as a package-scoped broadcast and to the matching hook, and
 * ServiceBinder gives bound clients pause and resume control.
 */
package com.dravator.xinhuasdk.ossUpload.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.ossUpload.oss.OssConfig;
import com.dravator.xinhuasdk.ossUpload.oss.OssFileUploadTask;
import com.dravator.xinhuasdk.ossUpload.oss.OssUploadInfo;
import com.dravator.xinhuasdk.ossUpload.task.Task;
import com.dravator.xinhuasdk.ossUpload.task.TaskExtraInfo;
import com.dravator.xinhuasdk.ossUpload.task.TaskListener;
import com.dravator.xinhuasdk.ossUpload.task.UploadTask;
import com.dravator.xinhuasdk.utils.HashUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TaskService extends Service {
    /**
     * Ids received through onStartCommand; addTaskGroup assigns them by position in the file list,
     * so entry i goes to the task built from fileList.get(i). The list is only replaced by
     * onStartCommand or cleared by resetForFinish, so a later group also starts reading at index
     * 0.
     */
    protected List<String> mTaskIds = new ArrayList<>();
    /**
     * The whole queue in insertion order, indexed by currentTaskPosition; null until the first
     * addTaskGroup call, which is why every reader checks for null first.
     */
    protected List<Task> mUploadTasks;
    /**
     * Tasks currently paused, created on first use; a non-empty list at the end of the queue makes
     * checkExecute keep the queue instead of clearing it.
     */
    protected List<Task> mPauseTasks;
    /**
     * Succeeded tasks, created on first success and passed to the completion callbacks; stays null
     * if nothing has succeeded.
     */
    protected List<Task> mSuccessTasks;
    /**
     * Failed tasks, created on first error; passed to the completion callbacks and cleared by both
     * resets.
     */
    protected List<Task> mErrorTasks;
    /**
     * True from the start of a run until a reset; while it is true, executeTaskGroup only enqueues
     * and the pause/resume methods do not restart the loop, because the listener chain already
     * running will reach the new work.
     */
    protected boolean hasTaskUploadIng = false;

    //绑定服务
    protected final ServiceBinder mBinder = new ServiceBinder(this);

    // 服务使用状态
    protected boolean isServiceActive = false;

    /**
     * Null until setOssConfig is called; addTaskGroup hands whatever value is set at that moment
     * to each new task.
     */
    protected OssConfig ossConfig;
    // 全部任务处理进度
    protected int totalProgress;
    // 全部任务处理上次进度
    protected int mOldProgress;
    // 待执行任务位置
    protected volatile int currentTaskPosition = 0;
    /**
     * Tasks passed over in this run without uploading (paused or not waiting when reached); it is
     * subtracted from both the cursor and the task count in the overall progress formula.
     */
    private int skipCount;

    /**
     * The channel id and name are only used on Android O and later, where a channel must exist
     * before notifying.
     */
    private static final String CHANNEL_ID = "upload_service_id";
    /**
     * Every update reuses this id, so each progress notify replaces the previous notification
     * instead of adding a new one.
     */
    private static final int NOTIFY_ID = 0;
    private static final CharSequence CHANNEL_NAME = "upload_service_channel";
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    // 是否使用默认通知栏
    protected boolean enableNotification = false;

    /**
     * 添加一组待执行任务，添加后立即执行则使用 {@link #executeTaskGroup(TaskExtraInfo, boolean, boolean, List)}
     *
     * @param taskExtraInfo   任务附带的额外信息 {@link TaskExtraInfo}
     * @param isSaveDBMsg     是否支持断点续传
     * @param isOpenBreakFlag 是否分片上传
     * @param fileList        文件路径列表
     */
    public void addTaskGroup(TaskExtraInfo taskExtraInfo, boolean isSaveDBMsg, boolean isOpenBreakFlag, List<String> fileList) {
        // The queue is created even when fileList turns out to be empty, so it exists after the
        // first call in any case.
        if (mUploadTasks == null) {
            mUploadTasks = Collections.synchronizedList(new ArrayList<Task>());
        }

        if (fileList == null || fileList.isEmpty()) {
            return;
        }

        UploadTask<OssUploadInfo> task;
        for (int i = 0; i < fileList.size(); i++) {
            String fileItem = fileList.get(i);
            // A blank path is skipped but still uses up its index i, so the id at mTaskIds.get(i)
            // goes to no task.
            if (TextUtils.isEmpty(fileItem)) {
                continue;
            }
            // Each task gets the service as its context and the ossConfig current at this moment.
            task = new OssFileUploadTask(this, ossConfig, fileItem);
            task.setTaskExtraInfo(taskExtraInfo);
            task.setTaskUrl(fileItem);
            task.setResumable(isSaveDBMsg);
            task.setMultipartUpload(isOpenBreakFlag);
            mUploadTasks.add(task);
            // Past the end of the supplied ids, the id is derived from the path; for example, with
            // two ids supplied and three files, the third file gets HashUtils.generateId(path).
            if (i >= mTaskIds.size()) {
                task.setTaskId(HashUtils.generateId(fileItem));
            } else {
                task.setTaskId(mTaskIds.get(i));
            }
        }
    }

    /**
     * 数据处理群组
     * 内部循环执行
     */
    public void executeTaskGroup(TaskExtraInfo taskExtraInfo, boolean isSaveDBMsg, boolean isOpenBreakFlag, List<String> fileList) {
        // New tasks go to the end of the existing queue, so a group added during a run is reached
        // when the cursor gets there.
        addTaskGroup(taskExtraInfo, isSaveDBMsg, isOpenBreakFlag, fileList);
        // 如果存在正在上传的，该次任务只入队到mUploadTasks，等待执行
        if (hasTaskUploadIng) {
            return;
        }

        notifyExecuteTask();
    }

    /**
     * Runs the task at the cursor and chains to the next one through its listener. It is called at
     * the start, after each finished task, and by the pause/resume methods when no run is active.
     * A task not in STATE_WAIT is passed over through callNextTaskExecute(true), which re-enters
     * here one position further until a waiting task or the end of the list is reached.
     */
    public void notifyExecuteTask() {
        // checkExecute also handles the end-of-list wrap or reset, so after it returns true the
        // cursor is within bounds.
        if (!checkExecute()) return;

        // The notification is built only when a run starts, not for each task.
        if (!hasTaskUploadIng) {
            initNotification();
        }

        // Set before the listener is attached, so executeTaskGroup calls made during the upload
        // only enqueue.
        hasTaskUploadIng = true;
        Task task = getCurrentTask();
        if (task == null) return;
        // A fresh listener replaces any earlier one, including the state-only listener that
        // pauseOrResume may have set.
        task.setTaskListener(new TaskListener() {
            @Override
            public void onTaskStateChange(Task task, int oldTaskState, int taskState) {
                callEachTaskStateChange(task, oldTaskState, taskState);
            }

            @Override
            public void onTaskProgress(Task task) {
                callEachTaskProgress(task);

                int currentProgress = task.getTaskProgressPercentage();
                // Every task before the cursor counts as 100 and skipped tasks are left out.
                // Example: four tasks, one skipped, cursor at 2, current task at 50%: ((2 - 1) *
                // 100 + 50) / (4 - 1) = 150 / 3 = 50, and integer division rounds down.
                totalProgress = (((currentTaskPosition - skipCount) * 100) + currentProgress) / (mUploadTasks.size() - skipCount);
                // Only a rise is reported, so a new task starting at 0% does not move the bar back
                // and equal values send no broadcast.
                if (mOldProgress != totalProgress && totalProgress > mOldProgress) {
                    notificationProgress(totalProgress);
                    callAllTaskProgress(totalProgress);
                    mOldProgress = totalProgress;
                }
            }

            @Override
            public void onTaskPause(Task task) {
                callEachTaskPause(task);
                if (null == mPauseTasks) {
                    mPauseTasks = new ArrayList<>();
                }
                // The contains check prevents duplicates when the same task pauses more than once.
                if (!mPauseTasks.contains(task)) {
                    mPauseTasks.add(task);
                }
                // When the task at the last index pauses, the four completion callbacks fire
                // before the cursor moves past the end; the lists passed are null for any outcome
                // no task has reached.
                if (null != mUploadTasks && currentTaskPosition == (mUploadTasks.size() - 1)) {
                    callAllCompleteTaskSuccess(mSuccessTasks);
                    callAllCompleteTaskError(mErrorTasks);
                    callAllCompleteTaskPause(mPauseTasks);
                    callAllCompleteTask(mUploadTasks);
                }
                // A paused task counts as skipped, so it drops out of the progress denominator.
                callNextTaskExecute(true);
            }

            @Override
            public void onTaskSuccess(Task task) {
                callEachTaskSuccess(task);
                if (null == mSuccessTasks) {
                    mSuccessTasks = new ArrayList<>();
                }
                if (!mSuccessTasks.contains(task)) {
                    mSuccessTasks.add(task);
                }

                // A task that was resumed and then finished leaves the pause list, so the
                // completion callbacks do not report it as paused.
                if (null != mPauseTasks && !mPauseTasks.isEmpty() && mPauseTasks.contains(task)) {
                    mPauseTasks.remove(task);
                }
                if (null != mUploadTasks && currentTaskPosition == (mUploadTasks.size() - 1)) {
                    callAllCompleteTaskSuccess(mSuccessTasks);
                    callAllCompleteTaskError(mErrorTasks);
                    callAllCompleteTaskPause(mPauseTasks);
                    callAllCompleteTask(mUploadTasks);
                }
                // Success does not add to skipCount, so the task stays in the progress formula as
                // a finished 100%.
                callNextTaskExecute();
            }

            @Override
            public void onTaskError(Task task) {
                callEachTaskError(task);
                if (null == mErrorTasks) {
                    mErrorTasks = new ArrayList<>();
                }
                if (!mErrorTasks.contains(task)) {
                    mErrorTasks.add(task);
                }

                if (null != mPauseTasks && !mPauseTasks.isEmpty() && mPauseTasks.contains(task)) {
                    mPauseTasks.remove(task);
                }
                if (null != mUploadTasks && currentTaskPosition == (mUploadTasks.size() - 1)) {
                    callAllCompleteTaskSuccess(mSuccessTasks);
                    callAllCompleteTaskError(mErrorTasks);
                    callAllCompleteTaskPause(mPauseTasks);
                    callAllCompleteTask(mUploadTasks);
                }
                // Errors move the cursor on just like successes and also count as finished in the
                // progress formula.
                callNextTaskExecute();
            }
        });

        // 若当前任务非待执行则跳过
        if (task.getCurrentTaskState() == Task.STATE_WAIT) {
            // The chain moves on only from the listener callbacks, so a task that never reports
            // pause, success or error leaves the queue at this position.
            task.execute();
        } else {
            // Tasks that are paused, already finished or otherwise not waiting are passed over and
            // counted in skipCount.
            callNextTaskExecute(true);
        }
    }

    /**
     * 检查是否可继续执行任务队列
     *
     * @return true：可继续执行；false：不可执行
     */
    private boolean checkExecute() {
        // Returns false without touching any state if nothing was ever queued.
        if (mUploadTasks == null || mUploadTasks.isEmpty()) {
            return false;
        }
        // 当处理到末尾则重置数据
        if (currentTaskPosition >= mUploadTasks.size()) {
            // Once the cursor runs past the end, the notification is cleared in every branch,
            // including the one that wraps around.
            notificationCancel();
            // Tasks put back into STATE_WAIT behind the cursor, for example by pauseOrResume or
            // resumeAll, run by restarting from index 0; finished tasks are passed over on that
            // pass because they are not waiting.
            if (checkHasNeedResume()) {
                currentTaskPosition = 0;
                return true;
            } else {
                // When only paused tasks are left, the queue and pause list are kept for a later
                // resume and the service keeps running.
                if (mPauseTasks != null && !mPauseTasks.isEmpty()) {
                    resetForPositionEnd();
                    return false;
                }
            }
            // With nothing waiting or paused, everything is cleared and the service stops itself.
            resetForFinish();
            return false;
        }
        return true;
    }

    /**
     * 检查是否有需要被继续的状态为待执行的任务
     *
     * @return 是否有
     */
    private boolean checkHasNeedResume() {
        // Scans the whole list, not just the part behind the cursor.
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task task : mUploadTasks) {
                if (task.getCurrentTaskState() == Task.STATE_WAIT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取待执行任务
     */
    private Task getCurrentTask() {
        Task task = null;
        // Returns null for a missing or empty list or an out-of-range cursor, and
        // notifyExecuteTask treats null as nothing to run.
        if (mUploadTasks != null && !mUploadTasks.isEmpty()
                && currentTaskPosition >= 0 && currentTaskPosition < mUploadTasks.size()) {
            task = mUploadTasks.get(currentTaskPosition);
        }
        return task;
    }

    /**
     * 获取任务实体
     *
     * @param taskId 任务id
     */
    private Task getTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        Task task = null;
        // Linear search; if ids repeat, the first task with a matching id wins.
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task mTask :
                    mUploadTasks) {
                if (mTask.getTaskId().equals(taskId)) {
                    task = mTask;
                    break;
                }
            }
        }
        return task;
    }

    private void initNotification() {
        // Does nothing unless ENABLE_NOTIFICATION was set in the start intent.
        if (!enableNotification) return;

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // Channels exist from Android O on; creating one again with an existing id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // A new builder is made for each run and notificationProgress reuses it, so progress
        // updates are dropped when the notification was never set up.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

        mBuilder.setContentTitle(getString(R.string.start_upload))
                .setContentText(getString(R.string.start_connection_service))
                .setSmallIcon(getNotificationIcon())
                .setOngoing(true)// 常驻通知
                .setAutoCancel(true)// 自动关闭
                .setWhen(System.currentTimeMillis());// 系统通知更新时间
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * Subclasses can override this to supply their own small icon; it is read only when the
     * notification is built.
     */
    protected int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    private void notificationCancel() {
        if (!enableNotification) return;

        if (mNotificationManager != null) {
            // cancelAll removes every notification this app posted, not only NOTIFY_ID.
            mNotificationManager.cancelAll();
        }
    }

    private void notificationProgress(int progress) {
        if (!enableNotification) return;

        if (mBuilder != null) {
            mBuilder.setContentTitle(getString(R.string.uploading))
                    .setContentText(progress + "%")
                    .setProgress(100, progress, false)
                    .setWhen(System.currentTimeMillis());
            Notification notification = mBuilder.build();
            // Assigning flags replaces those the builder set, so this update carries only
            // auto-cancel and alert-once; alert-once keeps repeated progress updates from alerting
            // again.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

            if (mNotificationManager != null) {
                mNotificationManager.notify(NOTIFY_ID, notification);
            }
        }
    }

    /**
     * 弹出暂停list
     */
    private void popPauseList(Task task) {
        // Removes the task only if it is present; the list can still be null before any pause.
        if (mPauseTasks != null && !mPauseTasks.isEmpty() && mPauseTasks.contains(task)) {
            mPauseTasks.remove(task);
        }
    }

    /**
     * 压入暂停list
     */
    private void pushToPauseList(Task task) {
        // Same lazy creation and duplicate guard as in the listener's pause callback, so either
        // path can record a pause first.
        if (null == mPauseTasks) {
            mPauseTasks = new ArrayList<>();
        }
        if (!mPauseTasks.contains(task)) {
            mPauseTasks.add(task);
        }
    }

    /**
     * 全部执行完成重置数据
     */
    private void resetForFinish() {
        // Full reset: besides the counters and result lists, the queue and supplied ids are
        // emptied and the service stops, so the next group starts from scratch.
        hasTaskUploadIng = false;
        skipCount = 0;
        currentTaskPosition = 0;
        mOldProgress = 0;
        totalProgress = 0;
        if (null != mSuccessTasks) {
            mSuccessTasks.clear();
        }
        if (null != mErrorTasks) {
            mErrorTasks.clear();
        }
        if (null != mPauseTasks) {
            mPauseTasks.clear();
        }
        mUploadTasks.clear();
        mTaskIds.clear();
        stopSelf();
    }

    private void resetForPositionEnd() {
        // Partial reset for a queue that ends with only paused tasks. Counters and the success and
        // error lists are cleared, but mUploadTasks, mPauseTasks and mTaskIds stay, so a resume
        // can rerun from index 0, where finished tasks are passed over as not waiting.
        hasTaskUploadIng = false;
        skipCount = 0;
        currentTaskPosition = 0;
        mOldProgress = 0;
        totalProgress = 0;
        if (null != mSuccessTasks) {
            mSuccessTasks.clear();
        }
        if (null != mErrorTasks) {
            mErrorTasks.clear();
        }
    }

    /**
     * STATE_WAIT, STATE_RUNNING and STATE_PAUSE count as unfinished. These are the states pauseAll and resumeAll act on.
     */
    public List<Task> getUnFinishTaskList() {
        // A new list is built on each call, so changing it does not change the queue, although the
        // tasks in it are the live ones.
        List<Task> taskList = new ArrayList<>();
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task task : mUploadTasks) {
                if (task.getCurrentTaskState() == Task.STATE_WAIT
                        || task.getCurrentTaskState() == Task.STATE_RUNNING
                        || task.getCurrentTaskState() == Task.STATE_PAUSE) {
                    taskList.add(task);
                }
            }
        }
        return taskList;
    }

    // Service绑定者
    public static final class ServiceBinder extends Binder {
        /**
         * The weak reference lets the binder outlive the service without keeping it reachable;
         * each method checks get() and falls back to null or false once it is cleared.
         */
        private final WeakReference<TaskService> mService;

        private ServiceBinder(final TaskService service) {
            mService = new WeakReference<>(service);
        }

        /**
         * 获取服务对象实例，若有需要可自行调用此对象的方法
         */
        public TaskService getService() {
            if (mService != null && mService.get() != null) {
                return mService.get();
            }
            return null;
        }

        /**
         * 获取未处理完成任务列表
         */
        public List<Task> getUnFinishTaskList() {
            // Returns null, not an empty list, once the service is gone.
            if (mService.get() != null) {
                return mService.get().getUnFinishTaskList();
            }
            return null;
        }

        /**
         * 服务是否正在使用
         */
        public boolean isActive() {
            if (mService.get() != null) {
                return mService.get().isServiceActive();
            }
            return false;
        }

        /**
         * 是否正在执行任务
         */
        public boolean isRunningTask() {
            if (mService.get() != null) {
                return mService.get().isRunningTask();
            }
            return false;
        }

        public boolean pauseAll() {
            if (mService.get() != null) {
                return mService.get().pauseAll();
            }
            return false;
        }

        public boolean pauseOrResume(String taskId) {
            if (mService.get() != null) {
                return mService.get().pauseOrResume(taskId);
            }
            return false;
        }

        public boolean resumeAll() {
            if (mService.get() != null) {
                return mService.get().resumeAll();
            }
            return false;
        }

        /**
         * Calls stopSelf directly without going through resetForFinish, so none of the service's
         * lists are cleared here.
         */
        public void stopService() {
            if (mService.get() != null) {
                mService.get().stopSelf();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, which Android passes when it recreates a sticky service, no settings
        // are read and START_NOT_STICKY is returned.
        if (intent == null) return START_NOT_STICKY;

        Bundle bundle = intent.getExtras();
        // Each start intent with extras replaces the id list and the notification flag, so the ids
        // must arrive before the group they belong to is added.
        if (bundle != null) {
            enableNotification = bundle.getBoolean("ENABLE_NOTIFICATION");
            mTaskIds.clear();
            ArrayList<String> taskIdList = bundle.getStringArrayList("TASK_ID_LIST");
            if (taskIdList != null) {
                mTaskIds.addAll(taskIdList);
            }
        }

        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Marked active on bind; onDestroy clears the flag again.
        isServiceActive = true;
        return mBinder;
    }

    @Override
    public void onDestroy() {
        isServiceActive = false;
        mNotificationManager = null;
        super.onDestroy();
    }

    public boolean isServiceActive() {
        return isServiceActive;
    }

    /**
     * The OSS settings the tasks added after this call upload with.
     */
    public void setOssConfig(OssConfig ossConfig) {
        this.ossConfig = ossConfig;
    }

    /**
     * 是否正在执行任务
     */
    public boolean isRunningTask() {
        return hasTaskUploadIng;
    }

    /**
     * 单个任务 暂停/继续
     *
     * @param taskId 任务id
     */
    public boolean pauseOrResume(String taskId) {
        // Returns false for a blank or unknown id or for a task that already succeeded, and true
        // after any pause or resume.
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        Task task = getTask(taskId);
        if (task == null) {
            return false;
        } else {
            // A task other than the current one gets a listener that only forwards state changes,
            // so pausing or resuming it does not move the cursor or touch the result lists.
            if (!task.equals(getCurrentTask())) {
                task.setTaskListener(new TaskListener() {
                    @Override
                    public void onTaskStateChange(Task task, int oldTaskState, int taskState) {
                        callEachTaskStateChange(task, oldTaskState, taskState);
                    }

                    @Override
                    public void onTaskProgress(Task task) {
                    }

                    @Override
                    public void onTaskPause(Task task) {
                    }

                    @Override
                    public void onTaskSuccess(Task task) {
                    }

                    @Override
                    public void onTaskError(Task task) {
                    }
                });
            }
        }

        // STATE_SUCCESS is never toggled and reports false.
        if (task.getCurrentTaskState() == Task.STATE_SUCCESS) {
            return false;
        }

        // Every task that is not running or waiting is resumed, which includes failed as well as
        // paused tasks; running and waiting tasks are paused.
        if (task.getCurrentTaskState() != Task.STATE_RUNNING
                && task.getCurrentTaskState() != Task.STATE_WAIT) {
            task.resume();
            popPauseList(task);

            // 若执行位置小于当前任务则跳过数+1
            if (hasTaskUploadIng && mUploadTasks.indexOf(task) < currentTaskPosition) {
                skipCount++;
            }
        } else {
            task.pause();
            // The pause is recorded here too, so a waiting task that never started still shows up
            // in the pause list.
            pushToPauseList(task);
        }

        // With no run active, a toggle restarts the loop at the current cursor, which is 0 after
        // either reset; checkExecute then settles a queue that is entirely paused.
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }

        return true;
    }

    /**
     * 全部 暂停
     */
    public boolean pauseAll() {
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task task : mUploadTasks) {
                // Only STATE_WAIT and STATE_RUNNING are paused. If no run is active, the loop is then started so
                // that checkExecute can settle the state.
                if (task.getCurrentTaskState() == Task.STATE_WAIT
                        || task.getCurrentTaskState() == Task.STATE_RUNNING) {
                    task.pause();
                    pushToPauseList(task);
                }
            }
        }

        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }

        // The result says whether any tasks are queued, not whether any of them were paused.
        if (mUploadTasks == null || mUploadTasks.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 全部 继续
     */
    public boolean resumeAll() {
        if (mUploadTasks != null && !mUploadTasks.isEmpty()) {
            for (Task task : mUploadTasks) {
                // Only STATE_PAUSE is resumed. Resumed tasks are taken off the pause list so the
                // completion callbacks do not report them as paused.
                if (task.getCurrentTaskState() == Task.STATE_PAUSE) {
                    task.resume();
                    popPauseList(task);
                }
            }
        }

        // Restarting when idle lets the resumed tasks run from index 0 after resetForPositionEnd.
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }

        if (mUploadTasks == null || mUploadTasks.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 执行下一个任务
     */
    private void callNextTaskExecute() {
        callNextTaskExecute(false);
    }

    /**
     * 执行下一个任务
     *
     * @param needRemoveTask 是否将当前任务计入跳过数
     */
    private void callNextTaskExecute(boolean needRemoveTask) {
        // needRemoveTask is true for paused or passed-over tasks, which keeps them out of the
        // progress denominator.
        if (needRemoveTask) {
            skipCount++;
        }
        // The cursor can now equal the list size, which checkExecute treats as the end of the run
        // when notifyExecuteTask runs next.
        currentTaskPosition++;
        notifyExecuteTask();
    }

    /**
     * 某一个任务进度
     */
    public abstract void eachTaskProgress(Task task);

    protected void callEachTaskProgress(Task task) {
        Intent progressIntent = new Intent();
        progressIntent.setAction("com.dravator.upload.progressEach");
        // setPackage limits the broadcast to this app; the subclass hook runs only after the
        // broadcast has been sent.
        progressIntent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        // This is the same per-task percent used in the overall progress formula.
        bundle.putInt("TASK_UPLOAD_EACH_PROGRESS", task.getTaskProgressPercentage());
        progressIntent.putExtras(bundle);
        sendBroadcast(progressIntent);

        eachTaskProgress(task);
    }

    /**
     * 某个任务成功
     */
    protected abstract void eachTaskSuccess(Task task);

    protected void callEachTaskSuccess(Task task) {
        Intent successIntent = new Intent();
        successIntent.setAction("com.dravator.upload.successTaskEach");
        successIntent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        // The task result travels as a Parcelable under TASK_UPLOAD_OSS_RET, the same key the
        // error and pause broadcasts use.
        bundle.putParcelable("TASK_UPLOAD_OSS_RET", task.getTaskResult());
        successIntent.putExtras(bundle);
        sendBroadcast(successIntent);

        eachTaskSuccess(task);
    }

    /**
     * 某个任务失败
     */
    protected abstract void eachTaskError(Task task);

    protected void callEachTaskError(Task task) {
        Intent errorIntent = new Intent();
        errorIntent.setAction("com.dravator.upload.failureTaskEach");
        errorIntent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putParcelable("TASK_UPLOAD_OSS_RET", task.getTaskResult());
        errorIntent.putExtras(bundle);
        sendBroadcast(errorIntent);

        eachTaskError(task);
    }

    /**
     * 某个任务暂停
     */
    protected abstract void eachTaskPause(Task task);

    protected void callEachTaskPause(Task task) {
        Intent pauseIntent = new Intent();
        pauseIntent.setAction("com.dravator.upload.pauseTaskEach");
        pauseIntent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putParcelable("TASK_UPLOAD_OSS_RET", task.getTaskResult());
        pauseIntent.putExtras(bundle);
        sendBroadcast(pauseIntent);

        eachTaskPause(task);
    }

    protected void callEachTaskStateChange(Task task, int oldTaskState, int taskState) {
        // State changes are only broadcast, with no abstract hook, and they are the only event the
        // state-only listener in pauseOrResume passes on.
        Intent stateIntent = new Intent();
        stateIntent.setAction("com.dravator.upload.state");
        stateIntent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("TASK_ID", task.getTaskId());
        bundle.putInt("TASK_UPLOAD_OLD_STATE", oldTaskState);
        bundle.putInt("TASK_UPLOAD_CURRENT_STATE", taskState);
        stateIntent.putExtras(bundle);
        sendBroadcast(stateIntent);
    }

    /**
     * 全部任务进度
     */
    protected abstract void allTaskProgress(int progress);

    protected void callAllTaskProgress(int totalProgress) {
        Intent progressIntent = new Intent();
        progressIntent.setAction("com.dravator.upload.progressAll");
        progressIntent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putInt("TASK_UPLOAD_ALL_PROGRESS", totalProgress);
        progressIntent.putExtras(bundle);
        sendBroadcast(progressIntent);

        allTaskProgress(totalProgress);
    }

    /**
     * 全部任务执行完成
     */
    protected abstract void allCompleteTask(List<Task> uploadTasks);

    protected void callAllCompleteTask(List<Task> uploadTasks) {
        Intent completeIntent = new Intent();
        completeIntent.setAction("com.dravator.upload.completeTaskAll");
        completeIntent.setPackage(getPackageName());
        // A null or empty list sends the intent without extras, but the hook still receives the
        // list as given, which may be null.
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            ArrayList<Parcelable> ossUploadInfos = new ArrayList<>();
            for (Task task :
                    uploadTasks) {
                // One result per task in list order, whatever that task's outcome was.
                ossUploadInfos.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", ossUploadInfos);
            completeIntent.putExtras(bundle);
        }
        sendBroadcast(completeIntent);

        allCompleteTask(uploadTasks);
    }

    /**
     * 全部任务执行完成，回调其中成功的任务
     */
    protected abstract void allCompleteTaskSuccess(List<Task> uploadTasks);

    protected void callAllCompleteTaskSuccess(List<Task> uploadTasks) {
        Intent completeIntent = new Intent();
        completeIntent.setAction("com.dravator.upload.successTaskAll");
        completeIntent.setPackage(getPackageName());
        // Receives mSuccessTasks from the listener callbacks, which is null if no task succeeded
        // in this run.
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            ArrayList<Parcelable> ossUploadInfos = new ArrayList<>();
            for (Task task :
                    uploadTasks) {
                ossUploadInfos.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", ossUploadInfos);
            completeIntent.putExtras(bundle);
        }
        sendBroadcast(completeIntent);

        allCompleteTaskSuccess(uploadTasks);
    }

    /**
     * 全部任务执行完成，回调其中失败的任务
     */
    protected abstract void allCompleteTaskError(List<Task> uploadTasks);

    protected void callAllCompleteTaskError(List<Task> uploadTasks) {
        Intent completeIntent = new Intent();
        completeIntent.setAction("com.dravator.upload.failureTaskAll");
        completeIntent.setPackage(getPackageName());
        // Receives mErrorTasks, which is cleared by both resets, so it only ever holds failures
        // from the current run.
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            ArrayList<Parcelable> ossUploadInfos = new ArrayList<>();
            for (Task task :
                    uploadTasks) {
                ossUploadInfos.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", ossUploadInfos);
            completeIntent.putExtras(bundle);
        }
        sendBroadcast(completeIntent);

        allCompleteTaskError(uploadTasks);
    }

    /**
     * 全部任务执行完成，回调其中暂停的任务
     */
    protected abstract void allCompleteTaskPause(List<Task> uploadTasks);

    protected void callAllCompleteTaskPause(List<Task> uploadTasks) {
        Intent completeIntent = new Intent();
        completeIntent.setAction("com.dravator.upload.pauseTaskAll");
        completeIntent.setPackage(getPackageName());
        // Receives mPauseTasks; tasks that were resumed and then finished have already been
        // removed, so only tasks still paused remain.
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            ArrayList<Parcelable> ossUploadInfos = new ArrayList<>();
            for (Task task :
                    uploadTasks) {
                ossUploadInfos.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("TASK_UPLOAD_OSS_RET_LIST", ossUploadInfos);
            completeIntent.putExtras(bundle);
        }
        sendBroadcast(completeIntent);

        allCompleteTaskPause(uploadTasks);
    }
}
