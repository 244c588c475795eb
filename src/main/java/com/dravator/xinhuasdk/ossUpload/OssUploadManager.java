/*
 * Configures and starts uploads to Alibaba Cloud OSS through a bound task service. The Builder
 * gathers credentials, the endpoint, bucket and object-key value creators, STS settings, task ids
 * and flags, and builder() copies them into an OssConfig and this object's fields. executeUpload
 * starts the service, then binds to it with an UploadConnection that carries the file list and the
 * flags. Once the binder arrives, the connection hands the config to the TaskService and runs the
 * task group. mServiceBinder is set only by that connection, so stopSelf has an effect only after
 * binding succeeds.
 */
package com.dravator.xinhuasdk.ossUpload;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;
import com.dravator.xinhuasdk.ossUpload.oss.OssConfig;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthDecoder;
import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthRequest;
import com.dravator.xinhuasdk.ossUpload.service.DefaultTaskService;
import com.dravator.xinhuasdk.ossUpload.service.TaskService;
import com.dravator.xinhuasdk.ossUpload.task.TaskExtraInfo;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import java.util.ArrayList;
import java.util.List;

public class OssUploadManager {

    /**
     * Read when an upload is bound, so a new value applies only to uploads started later.
     */
    private TaskExtraInfo taskExtraInfo;

    public TaskExtraInfo getTaskExtraInfo() {
        return taskExtraInfo;
    }

    public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
        this.taskExtraInfo = taskExtraInfo;
    }

    private OssConfig mOssConfig; // OSS配置

    /**
     * After construction this is the builder's own list object; it is sent to the service in the
     * start intent under TASK_ID_LIST.
     */
    public ArrayList<String> mTaskIds = new ArrayList<>();

    /**
     * Set when a connection reaches the service and cleared on disconnect; it stays null until the
     * first upload binds.
     */
    private TaskService.ServiceBinder mServiceBinder = null;

    /**
     * The service that is both started and bound; DefaultTaskService when the builder gives none.
     */
    private Class<?> serviceClass;

    private Context context;

    /**
     * Created on the first upload and reused by every later one, so all starts and binds go
     * through the same wrapper.
     */
    private ContextWrapper contextWrapper;

    /**
     * Replaced on every upload, so unBindService reaches only the connection from the most recent
     * upload.
     */
    private UploadConnection mUploadConnection = null;

    private boolean resumable; // 是否可续传

    private boolean isMultipartUpload; // 是否分片上传

    private boolean enableNotification;

    /**
     * With a null builder every field keeps its default: no config, no context, and the empty
     * mTaskIds list from the initializer.
     */
    private OssUploadManager(Builder builder) {
        if (builder != null) {
            context = builder.getContext();
            serviceClass = builder.getServiceClass();

            // Falls back to the stock service so the intents below always name a concrete class.
            if (serviceClass == null) {
                serviceClass = DefaultTaskService.class;
            }

            mOssConfig = new OssConfig();
            // 注入各种配置
            mOssConfig.setOssAccessId(builder.getOssAccessId());
            mOssConfig.setOssAccessKey(builder.getOssAccessKey());
            mOssConfig.setOssEndEndPoint(builder.getOssEndPoint());
            mOssConfig.setOssEndPointValueCreator(builder.getOssEndPointValueCreator());
            mOssConfig.setOssBucketNameValueCreator(builder.getOssBucketNameValueCreator());
            mOssConfig.setOssObjectKeyValueCreator(builder.getOssObjectKeyValueCreator());
            mOssConfig.setOssSTSAccessUrl(builder.getOssSTSAccessUrl());
            mOssConfig.setOssSTSAuthDecoder(builder.getOssSTSAuthDecoder());
            mOssConfig.setOssSTSAuthRequest(builder.getOssSTSAuthRequest());
            mOssConfig.setOssAuthCredentialsProvider(builder.getOssAuthCredentialsProvider());
            mTaskIds = builder.getTaskIds();
            resumable = builder.isResumable();
            isMultipartUpload = builder.isMultipartUpload();
            enableNotification = builder.isEnableNotification();
            taskExtraInfo = builder.getTaskExtraInfo();
        }
    }

    /**
     * Starts the service, then binds to it with a fresh connection that carries this upload's
     * files and flags.
     */
    private void bindService(List<String> fileLocalUrls) {

        if (fileLocalUrls == null || fileLocalUrls.isEmpty()) {
            return;
        }

        // Requires an Activity; any other Context or null fails here before the service is
        // touched.
        if (context == null || !(context instanceof Activity)) {
            throw new IllegalArgumentException("the context must be null or not is activity");
        }

        // An activity embedded in a parent reports that parent; the wrapper is built on the
        // outermost activity so the service binding belongs to it.
        Activity activity = ((Activity) context).getParent();
        activity = activity == null ? (Activity) context : activity;

        if (contextWrapper == null) {
            contextWrapper = new ContextWrapper(activity);
        }

        // 启动上传服务
        Intent serviceIntent = new Intent(contextWrapper, serviceClass);
        final Bundle bundle = new Bundle();
        bundle.putBoolean("ENABLE_NOTIFICATION", enableNotification);
        bundle.putStringArrayList("TASK_ID_LIST",mTaskIds);
        serviceIntent.putExtras(bundle);
        // Starting the service before binding keeps it alive after an unbind, until it is stopped
        // explicitly, for example through stopSelf.
        contextWrapper.startService(serviceIntent);

        // The connection carries its own copies of the settings, so the fields read here are fixed
        // for this upload.
        mUploadConnection =  new UploadConnection(mOssConfig);
        mUploadConnection.setFileLocalUrls(fileLocalUrls);
        mUploadConnection.setTaskExtraInfo(taskExtraInfo);
        mUploadConnection.setResumable(resumable);
        mUploadConnection.setMultipartUpload(isMultipartUpload);
        // 生成上传任务管理者
        contextWrapper.bindService(new Intent().setClass(contextWrapper, serviceClass),
                mUploadConnection, Context.BIND_AUTO_CREATE);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Does nothing for a null or empty list, so no service is started or bound.
     */
    public void executeUpload(List<String> fileLocalUrls) {
        if (fileLocalUrls == null || fileLocalUrls.isEmpty()) {
            return;
        }
        bindService(fileLocalUrls);
    }

    /**
     * A single path is wrapped in a one-element list and takes the same route as a batch; null or
     * an empty string does nothing.
     */
    public void executeUpload(String fileLocalUrl) {
        if (TextUtils.isEmpty(fileLocalUrl)) {
            return;
        }

        List<String> fileLocalUrls = new ArrayList<>();
        fileLocalUrls.add(fileLocalUrl);

        executeUpload(fileLocalUrls);
    }

    /**
     * Does nothing until a connection has delivered the binder.
     */
    public void stopSelf() {
        if (null != mServiceBinder) {
            mServiceBinder.stopService();
        }
    }

    /**
     * Fluent configuration: each setter returns this for chaining, and the getters are read once
     * by the OssUploadManager constructor.
     */
    public static class Builder {
        private Context context;
        private Class<?> serviceClass;
        private OssSTSAuthRequest ossSTSAuthRequest; // OSS STS认证配置
        private OssSTSAuthDecoder ossSTSAuthDecoder;
        private OSSCredentialProvider ossAuthCredentialsProvider;
        private String ossAccessId;
        private String ossAccessKey;
        private String ossEndPoint;
        private KeyConfigValueCreator ossEndPointValueCreator;
        private KeyConfigValueCreator ossBucketNameValueCreator;
        private KeyConfigValueCreator ossObjectKeyValueCreator;
        private String ossSTSAccessUrl;
        /**
         * Starts empty, so the start intent carries an empty list unless taskIds replaces it.
         */
        private ArrayList<String> mTaskIds = new ArrayList<>();
        private boolean resumable; // 是否可续传
        private boolean isMultipartUpload; // 是否分片上传
        private TaskExtraInfo taskExtraInfo; // 上传额外信息
        private boolean enableNotification; // 是否开启通知栏


        public Builder enableNotification(boolean enableNotification) {
            this.enableNotification = enableNotification;
            return this;
        }

        public TaskExtraInfo getTaskExtraInfo() {
            return taskExtraInfo;
        }

        public Builder taskExtraInfo(TaskExtraInfo taskExtraInfo) {
            this.taskExtraInfo = taskExtraInfo;
            return this;
        }

        public Builder setOssAuthCredentialsProvider(OSSCredentialProvider ossAuthCredentialsProvider) {
            this.ossAuthCredentialsProvider = ossAuthCredentialsProvider;
            return this;
        }

        public Builder serviceClass(Class<?> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        public Builder ossAccessId(String ossAccessId) {
            this.ossAccessId = ossAccessId;
            return this;
        }

        public Builder ossAccessKey(String ossAccessKey) {
            this.ossAccessKey = ossAccessKey;
            return this;
        }

        public Builder ossBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
            this.ossBucketNameValueCreator = ossBucketNameValueCreator;
            return this;
        }

        public Builder ossEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
            return this;
        }

        public Builder ossEndPointValueCreator(KeyConfigValueCreator ossEndPointValueCreator) {
            this.ossEndPointValueCreator = ossEndPointValueCreator;
            return this;
        }

        public Builder ossObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
            this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
            return this;
        }

        public Builder ossSTSAccessUrl(String ossSTSAccessUrl) {
            this.ossSTSAccessUrl = ossSTSAccessUrl;
            return this;
        }

        public Builder ossSTSAuthDecoder(OssSTSAuthDecoder ossSTSAuthDecoder) {
            this.ossSTSAuthDecoder = ossSTSAuthDecoder;
            return this;
        }

        public Builder ossSTSAuthRequest(OssSTSAuthRequest ossSTSAuthRequest) {
            this.ossSTSAuthRequest = ossSTSAuthRequest;
            return this;
        }

        public Builder taskIds(ArrayList<String> taskIds) {
            this.mTaskIds = taskIds;
            return this;
        }

        public Builder resumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public Builder setMultipartUpload(boolean multipartUpload) {
            isMultipartUpload = multipartUpload;
            return this;
        }

        /**
         * The context given here must end up as an Activity, or executeUpload throws when it
         * binds.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Class<?> getServiceClass() {
            return serviceClass;
        }

        public String getOssAccessId() {
            return ossAccessId;
        }

        public String getOssAccessKey() {
            return ossAccessKey;
        }

        public KeyConfigValueCreator getOssBucketNameValueCreator() {
            return ossBucketNameValueCreator;
        }

        public String getOssEndPoint() {
            return ossEndPoint;
        }

        public KeyConfigValueCreator getOssEndPointValueCreator() {
            return ossEndPointValueCreator;
        }

        public KeyConfigValueCreator getOssObjectKeyValueCreator() {
            return ossObjectKeyValueCreator;
        }

        public String getOssSTSAccessUrl() {
            return ossSTSAccessUrl;
        }

        public OssSTSAuthDecoder getOssSTSAuthDecoder() {
            return ossSTSAuthDecoder;
        }

        public OssSTSAuthRequest getOssSTSAuthRequest() {
            return ossSTSAuthRequest;
        }

        public OSSCredentialProvider getOssAuthCredentialsProvider() {
            return ossAuthCredentialsProvider;
        }

        public ArrayList<String> getTaskIds() {
            return mTaskIds;
        }

        public boolean isResumable() {
            return resumable;
        }

        public boolean isMultipartUpload() {
            return isMultipartUpload;
        }

        public boolean isEnableNotification() {
            return enableNotification;
        }

        /**
         * Each call builds a new manager from the current values; the task id list is shared with
         * every manager built from this builder.
         */
        public OssUploadManager builder() {
            return new OssUploadManager(this);
        }
    }

    /**
     * An inner, non-static class, so it can store the binder into the enclosing manager's
     * mServiceBinder.
     */
    private class UploadConnection implements ServiceConnection {

        private OssConfig uploadOssConfig;

        private List<String> fileLocalUrls;

        private TaskExtraInfo taskExtraInfo;

        private boolean resumable; // 是否可续传

        private boolean isMultipartUpload; // 是否分片上传

        public UploadConnection(OssConfig uploadOssConfig) {
            this.uploadOssConfig = uploadOssConfig;
        }

        public List<String> getFileLocalUrls() {
            return fileLocalUrls;
        }

        public void setFileLocalUrls(List<String> fileLocalUrls) {
            this.fileLocalUrls = fileLocalUrls;
        }

        public TaskExtraInfo getTaskExtraInfo() {
            return taskExtraInfo;
        }

        public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
            this.taskExtraInfo = taskExtraInfo;
        }

        public boolean isResumable() {
            return resumable;
        }

        public void setResumable(boolean resumable) {
            this.resumable = resumable;
        }

        public boolean isMultipartUpload() {
            return isMultipartUpload;
        }

        public void setMultipartUpload(boolean multipartUpload) {
            isMultipartUpload = multipartUpload;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type is ignored, and neither the config nor the tasks are
            // handed over.
            if (service instanceof TaskService.ServiceBinder) {
                mServiceBinder = (TaskService.ServiceBinder) service;
                TaskService taskService = mServiceBinder.getService();
                // The binder is already stored at this point, so stopSelf works even when no
                // service instance comes back and nothing is executed.
                if (taskService == null) {
                    return;
                }
                // The config is set before the task group runs, so the tasks see these credentials
                // and value creators.
                taskService.setOssConfig(uploadOssConfig);
                taskService.executeTaskGroup(taskExtraInfo, resumable, isMultipartUpload, fileLocalUrls);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service is lost unexpectedly, not after unbindService,
            // so the binder can still be set after an unbind.
            mServiceBinder = null;
        }
    }

    /**
     * Unbinding leaves the started service running; stopSelf is what asks it to stop.
     */
    public void unBindService() {
        if (contextWrapper != null && mUploadConnection != null) {
            contextWrapper.unbindService(mUploadConnection);
        }
    }

}
