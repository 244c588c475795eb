package com.dravator.xinhuasdk.ossUpload.task;

import android.os.Parcelable;

/**
 * One unit of work in a TaskService queue. Its state is one of {@link #STATE_WAIT} (waits for its
 * turn), {@link #STATE_RUNNING}, {@link #STATE_SUCCESS}, {@link #STATE_ERROR} and
 * {@link #STATE_PAUSE}; each change is told to the listener.
 */
public abstract class Task {

    public static final int STATE_WAIT = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_PAUSE = 4;

    private String taskId;
    private volatile int currentTaskState = STATE_WAIT;
    private volatile int taskProgressPercentage;
    private Parcelable taskResult;
    protected TaskListener taskListener;

    /** Starts the work; the task reports back through its listener. */
    public abstract void execute();

    /** A waiting or running task stops and waits to be resumed. */
    public abstract void pause();

    /** A paused or failed task waits for its turn again. */
    public abstract void resume();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getCurrentTaskState() {
        return currentTaskState;
    }

    protected void setCurrentTaskState(int taskState) {
        int oldTaskState = currentTaskState;
        currentTaskState = taskState;
        if (oldTaskState != taskState && taskListener != null) {
            taskListener.onTaskStateChange(this, oldTaskState, taskState);
        }
    }

    public int getTaskProgressPercentage() {
        return taskProgressPercentage;
    }

    protected void setTaskProgressPercentage(int taskProgressPercentage) {
        this.taskProgressPercentage = taskProgressPercentage;
    }

    /** What the work gave back (for an upload, its result); null until it ends. */
    public Parcelable getTaskResult() {
        return taskResult;
    }

    protected void setTaskResult(Parcelable taskResult) {
        this.taskResult = taskResult;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }
}
