package com.dravator.xinhuasdk.ossUpload.task;

/** What a task tells the service that runs it. */
public interface TaskListener {

    void onTaskStateChange(Task task, int oldTaskState, int taskState);

    void onTaskProgress(Task task);

    void onTaskPause(Task task);

    void onTaskSuccess(Task task);

    void onTaskError(Task task);
}
