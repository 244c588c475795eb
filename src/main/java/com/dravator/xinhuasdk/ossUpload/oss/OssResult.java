/*
 * Holds the outcome of one OSS upload as plain strings: task id, local and final URLs,
 * credentials, endpoint, bucket and object key. It is Parcelable, so it can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the same eight fields in the
 * same order, and that shared order is what lets CREATOR rebuild an equal object.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

import android.os.Parcel;
import android.os.Parcelable;

public class OssResult implements Parcelable
{
    private String taskId;
    private String localUrl;

    /**
     * URL of the uploaded object. It is copied from the upload info, so after a failure it may be
     * null or an earlier value.
     */
    private String completeResultUrl;

    private String ossAccessId;
    private String ossAccessKey;
    private String ossEndPoint;
    private String ossBucketName;
    private String ossObjectKey;

    public String getCompleteResultUrl() {
        return completeResultUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getOssAccessId() {
        return ossAccessId;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public String getOssObjectKey() {
        return ossObjectKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setCompleteResultUrl(String completeResultUrl) {
        this.completeResultUrl = completeResultUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setOssAccessId(String ossAccessId) {
        this.ossAccessId = ossAccessId;
    }

    public void setOssAccessKey(String ossAccessKey) {
        this.ossAccessKey = ossAccessKey;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public void setOssEndPoint(String ossEndPoint) {
        this.ossEndPoint = ossEndPoint;
    }

    public void setOssObjectKey(String ossObjectKey) {
        this.ossObjectKey = ossObjectKey;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Lists all eight fields in declaration order, credentials included.
     */
    @Override
    public String toString() {
        return "OssResult{" +
                "taskId='" + taskId + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", completeResultUrl='" + completeResultUrl + '\'' +
                ", ossAccessId='" + ossAccessId + '\'' +
                ", ossAccessKey='" + ossAccessKey + '\'' +
                ", ossEndPoint='" + ossEndPoint + '\'' +
                ", ossBucketName='" + ossBucketName + '\'' +
                ", ossObjectKey='" + ossObjectKey + '\'' +
                '}';
    }

    /**
     * No-arg constructor for building a result field by field through the setters.
     */
    public OssResult()
    {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the reads in OssResult(Parcel). Adding, removing or
        // reordering a field on only one side would shift every later field.
        dest.writeString(taskId);
        dest.writeString(localUrl);
        dest.writeString(completeResultUrl);
        dest.writeString(ossAccessId);
        dest.writeString(ossAccessKey);
        dest.writeString(ossEndPoint);
        dest.writeString(ossBucketName);
        dest.writeString(ossObjectKey);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a field that was null when
     * written reads back as null.
     */
    protected OssResult(Parcel in) {
        taskId = in.readString();
        localUrl = in.readString();
        completeResultUrl = in.readString();
        ossAccessId = in.readString();
        ossAccessKey = in.readString();
        ossEndPoint = in.readString();
        ossBucketName = in.readString();
        ossObjectKey = in.readString();
    }

    /**
     * Required by Parcelable: the system calls createFromParcel to rebuild an OssResult and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<OssResult> CREATOR = new Parcelable.Creator<OssResult>() {
        @Override
        public OssResult createFromParcel(Parcel source) {
            return new OssResult(source);
        }

        @Override
        public OssResult[] newArray(int size) {
            return new OssResult[size];
        }
    };
}
