package com.zalbera.jjrb.app.util.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;

import d0.b_2;
import d0.f_2;

/**
 * Credentials provider that serves only the STS data passed at construction. It never requests new
 * credentials itself.
 */
public class AliOssSTSAuthCredentialsProvider extends b_2 {

    private JJRBOssSTSAuthData data;

    public AliOssSTSAuthCredentialsProvider(JJRBOssSTSAuthData data) {
        super("");
        this.data = data;
    }

    /**
     * 使用已获取的STS信息生成临时凭证，无数据时返回null
     */
    @Override
    public f_2 getFederationToken() throws ClientException {
        try {
            if (null != data) {
                String accessKeyId = data.getAccessKeyId();
                String accessKeySecret = data.getAccessKeySecret();
                String securityToken = data.getSecurityToken();
                String expiration = data.getExpiration();
                // The four fields are passed through unchanged. Any exception while building the
                // token is rethrown wrapped in ClientException.
                f_2 federationToken = new f_2(accessKeyId, accessKeySecret, securityToken, expiration);
                return federationToken;
            }
            return null;
        } catch (Exception e) {
            throw new ClientException(e);
        }
    }
}
