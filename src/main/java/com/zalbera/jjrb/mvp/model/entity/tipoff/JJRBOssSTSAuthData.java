/*
 * Holds temporary credentials for uploading files to object storage: a key id, a key secret, a
 * security token and an expiration time, plus bucket, directory and region. The four getters
 * marked @Override implement OssSTSAuthData, so code that knows only that interface can read the
 * credential fields. The other values need this concrete type. An instance is filled through its
 * setters.
 */
package com.zalbera.jjrb.mvp.model.entity.tipoff;

import com.dravator.xinhuasdk.ossUpload.oss.OssSTSAuthData;

/**
 * 获取OSSToken 数据
 */

public class JJRBOssSTSAuthData implements OssSTSAuthData {
    private String accessKeyId;
    private String accessKeySecret;
    private String bucket;
    private String dir;
    private String expiration;
    private String region;
    private String securityToken;

    @Override
    public String getAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }

    @Override
    public String getExpiration() {
        return expiration;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Read together with the key id and secret from the other overridden getters; the three make
     * up one temporary credential set.
     */
    @Override
    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
