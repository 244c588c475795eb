package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * One file for an OSS uploader: the local path as the caller gave it (a file path or a content://
 * uri), the task it belongs to and, once uploaded, the file's address on OSS.
 */
public class OssUploadInfo {

    private String localPath;
    private String taskId;
    private String netUrl;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** What the uploader reads and sends: the local path. */
    public String getUploadLocalUrl() {
        return localPath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }
}
