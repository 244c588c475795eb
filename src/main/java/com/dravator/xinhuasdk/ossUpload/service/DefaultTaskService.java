package com.dravator.xinhuasdk.ossUpload.service;

import com.dravator.xinhuasdk.ossUpload.task.Task;

import java.util.List;

/**
 * The upload service OssUploadManager starts when the caller names none: it runs the queue and
 * reports only through TaskService's broadcasts (see UploadTaskReceiver).
 */
public class DefaultTaskService extends TaskService {

    @Override
    public void eachTaskProgress(Task task) {
    }

    @Override
    protected void eachTaskSuccess(Task task) {
    }

    @Override
    protected void eachTaskError(Task task) {
    }

    @Override
    protected void eachTaskPause(Task task) {
    }

    @Override
    protected void allTaskProgress(int progress) {
    }

    @Override
    protected void allCompleteTask(List<Task> uploadTasks) {
    }

    @Override
    protected void allCompleteTaskSuccess(List<Task> uploadTasks) {
    }

    @Override
    protected void allCompleteTaskError(List<Task> uploadTasks) {
    }

    @Override
    protected void allCompleteTaskPause(List<Task> uploadTasks) {
    }
}
