/*
 * execute resets progress, marks the task running, asks the subclass for a fresh uploader,
 * attaches listeners and starts the upload with provideUploadInfo. Each listener first checks that
 * its uploader is still the stored one and the task still running. This drops events from an
 * uploader replaced by a later execute or arriving after pause. pause and resume only move the
 * state; a resumed task waits for execute again.
 */
package com.dravator.xinhuasdk.ossUpload.task;

import android.os.Parcelable;

import com.dravator.xinhuasdk.ossUpload.upload.UploadProgressListener;
import com.dravator.xinhuasdk.ossUpload.upload.UploadStateListener;
import com.dravator.xinhuasdk.ossUpload.upload.Uploader;

/**
 * A task that uploads one file: a subclass provides the uploader (simple, resumable or multipart,
 * after {@link #isResumable()} and {@link #isMultipartUpload()}) and what it uploads.
 *
 * @param <T> what the uploader takes
 */
public abstract class UploadTask<T> extends Task {

    private TaskExtraInfo taskExtraInfo;
    private String taskUrl;
    private boolean resumable;
    private boolean multipartUpload;
    /**
     * Holds the uploader of the latest execute; each listener compares it with the one it
     * captured.
     */
    private Uploader uploader;

    protected abstract Uploader provideUploader();

    protected abstract T provideUploadInfo();

    @Override
    @SuppressWarnings("unchecked")
    public void execute() {
        setTaskProgressPercentage(0);
        setCurrentTaskState(STATE_RUNNING);
        final Uploader current = provideUploader();
        uploader = current;
        current.setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onUploadProgressChange(int progress) {
                // For example, a task paused at 40% and executed again gets a new uploader, so a
                // late 60% report from the old one fails this check.
                if (uploader != current || getCurrentTaskState() != STATE_RUNNING) {
                    return;
                }
                setTaskProgressPercentage(progress);
                if (taskListener != null) {
                    taskListener.onTaskProgress(UploadTask.this);
                }
            }
        });
        current.setUploadStateListener(new UploadStateListener() {
            @Override
            public void onUploadPrepare() {
            }

            @Override
            public void onUploadIng() {
            }

            @Override
            public void onUploadSuccess(Parcelable result) {
                // An upload that ends after the task was paused is not counted; the task runs again
                // when it is resumed.
                if (uploader != current || getCurrentTaskState() != STATE_RUNNING) {
                    return;
                }
                setTaskResult(result);
                // Forces 100 even if the last progress report was lower.
                setTaskProgressPercentage(100);
                // The state changes before onTaskSuccess, so the listener already reads SUCCESS.
                setCurrentTaskState(STATE_SUCCESS);
                if (taskListener != null) {
                    taskListener.onTaskSuccess(UploadTask.this);
                }
            }

            @Override
            public void onUploadError(Parcelable result) {
                if (uploader != current || getCurrentTaskState() != STATE_RUNNING) {
                    return;
                }
                setTaskResult(result);
                // Progress keeps its last reported value on error.
                setCurrentTaskState(STATE_ERROR);
                if (taskListener != null) {
                    taskListener.onTaskError(UploadTask.this);
                }
            }
        });
        // The listeners are attached before the upload starts, so early events are not missed.
        current.upload(provideUploadInfo());
    }

    @Override
    public void pause() {
        int state = getCurrentTaskState();
        // A task that has succeeded, failed or is already paused is left as it is.
        if (state != STATE_WAIT && state != STATE_RUNNING) {
            return;
        }
        if (state == STATE_RUNNING && uploader != null) {
            // A waiting task may still hold an uploader from an earlier run, which is not touched.
            uploader.pause();
        }
        setCurrentTaskState(STATE_PAUSE);
        // Only a running task was the service's current one; it goes on to the next.
        if (state == STATE_RUNNING && taskListener != null) {
            taskListener.onTaskPause(this);
        }
    }

    @Override
    public void resume() {
        int state = getCurrentTaskState();
        // Only a paused or failed task goes back to waiting.
        if (state == STATE_PAUSE || state == STATE_ERROR) {
            setCurrentTaskState(STATE_WAIT);
        }
    }

    public TaskExtraInfo getTaskExtraInfo() {
        return taskExtraInfo;
    }

    public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
        this.taskExtraInfo = taskExtraInfo;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public boolean isMultipartUpload() {
        return multipartUpload;
    }

    public void setMultipartUpload(boolean multipartUpload) {
        this.multipartUpload = multipartUpload;
    }
}
