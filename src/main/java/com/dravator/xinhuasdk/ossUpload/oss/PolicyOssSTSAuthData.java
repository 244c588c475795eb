/*
 * Holds one set of temporary STS credentials as strings: access key id, secret, security token and
 * expiration. It exposes them through the OssSTSAuthData getters, and setters allow each one to be
 * replaced after construction.
 */
package com.dravator.xinhuasdk.ossUpload.oss;

public class PolicyOssSTSAuthData implements OssSTSAuthData {

    private String Expiration;
    private String SecurityToken;
    private String AccessKeyId;
    private String AccessKeySecret;

    /**
     * The arguments come in the order id, secret, token, expiration, which differs from the order
     * of the field declarations.
     */
    public PolicyOssSTSAuthData(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        AccessKeyId = accessKeyId;
        AccessKeySecret = accessKeySecret;
        SecurityToken = securityToken;
        Expiration = expiration;
    }

    @Override
    public String getAccessKeyId() {
        return AccessKeyId;
    }

    @Override
    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    @Override
    public String getExpiration() {
        return Expiration;
    }

    @Override
    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
