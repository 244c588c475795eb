/*
 * Gives each of the ten receiver callbacks an empty body. The per-task ones receive the task
 * string with a state pair, progress or result. The whole-run ones receive the list of results or
 * the overall progress.
 */
package com.dravator.xinhuasdk.ossUpload.broadcast;

import com.dravator.xinhuasdk.ossUpload.oss.OssResult;

import java.util.List;

/**
 * An upload receiver whose callbacks do nothing, so a subclass overrides only the ones it needs.
 */
public class DefaultTaskReceiver extends UploadTaskReceiver {

    @Override
    public void onTaskStateChange(String taskString, int oldState, int curState) {
    }

    @Override
    public void onTaskEachSuccess(String taskString, OssResult ret) {
    }

    @Override
    public void onTaskAllSuccess(List<OssResult> rets) {
    }

    @Override
    public void onTaskEachError(String taskString, OssResult ret) {
    }

    @Override
    public void onTaskAllError(List<OssResult> rets) {
    }

    @Override
    public void onTaskEachProgress(String taskString, int progress) {
    }

    @Override
    public void onTaskAllProgress(int progress) {
    }

    /**
     * Left empty like the rest, so a subclass that overrides nothing also ignores the end of a
     * run.
     */
    @Override
    public void onTaskAllComplete(List<OssResult> rets) {
    }

    @Override
    public void onTaskEachPause(String taskString, OssResult ret) {
    }

    @Override
    public void onTaskAllPause(List<OssResult> rets) {
    }
}
