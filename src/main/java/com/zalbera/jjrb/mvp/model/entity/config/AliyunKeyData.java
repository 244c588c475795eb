/*
 * Holds an id plus two key/secret string pairs, one pair labelled oss. All five fields are null
 * until set, and nothing here checks or combines them.
 */
package com.zalbera.jjrb.mvp.model.entity.config;

public class AliyunKeyData {

    private String id;
    private String key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Declared below the first accessors; this placement has no effect on behaviour.
     */
    private String secret;
    private String ossKey;
    private String ossSecret;

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public String getOssSecret() {
        return ossSecret;
    }

    public void setOssSecret(String ossSecret) {
        this.ossSecret = ossSecret;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
