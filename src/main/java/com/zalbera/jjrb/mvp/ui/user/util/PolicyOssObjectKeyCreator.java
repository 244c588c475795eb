/*
 * Builds the object key for uploading a local file from four parts: the configured root folder
 * with any leading slash removed, the current time in milliseconds, a random four-digit number,
 * and the file's extension. An empty string comes back when the path is empty, the file does not
 * exist, or its name has no usable extension.
 */
package com.zalbera.jjrb.mvp.ui.user.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalbera.jjrb.app.JJUtils;
import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;

import java.io.File;

/**
 * 获取oss上传文件key实现
 */

public class PolicyOssObjectKeyCreator implements KeyConfigValueCreator {

    private Context mContext;
    private String mUploadRoot; //oss服务端key值配置中的文件夹路径

    public PolicyOssObjectKeyCreator(String uploadRoot,Context context){
        mUploadRoot = uploadRoot;
        mContext = context;
    }

    @Override
    public String valueCreate(String localFileUrl) {
        String objectKey = "";
        if (!TextUtils.isEmpty(localFileUrl)){
            File file = new File(localFileUrl);
            if (file.exists()){
                String fileName = file.getName();
                int dot = fileName.lastIndexOf('.');
                // The dot must exist and must not be the last character. For example, "photo.jpg"
                // gives ".jpg", while "photo" or "photo." leaves the key empty.
                if ((dot >-1) && (dot < (fileName.length() - 1))) {
                    String format = fileName.substring(dot);
                    objectKey =  getDZObjectKey()+format;
                }
            }
        }
        return objectKey;
    }

    private String getDZObjectKey(){
        String rootPath = mUploadRoot;
        if(!TextUtils.isEmpty(rootPath) && rootPath.startsWith("/")){
            rootPath = rootPath.substring(1);
        }
        // Math.random()*9+1 lies in [1,10), so after scaling and truncation the suffix runs from
        // 1000 to 9999. For example, root "/upload/" with suffix 4821 gives "upload/" + millis +
        // "4821", and the extension is appended by the caller.
        return rootPath+System.currentTimeMillis()+((int)((Math.random()*9+1)*1000));// 根路径+系统时间+四位随机数
    }
}
