/*
 * Supplies the OSS SDK with temporary credentials built from STS data that was fetched earlier,
 * instead of having the SDK fetch them itself. Each call to getFederationToken builds a new token
 * from the fields of the held data, and any exception raised along the way is rethrown as the
 * SDK's ClientException.
 */
package com.zalbera.jjrb.app.util.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.zalbera.jjrb.mvp.model.entity.tipoff.JJRBOssSTSAuthData;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class AliOssSTSAuthCredentialsProvider extends OSSAuthCredentialsProvider {

    /**
     * STS data given at construction; a null value makes getFederationToken return null.
     */
    private JJRBOssSTSAuthData data;

    public AliOssSTSAuthCredentialsProvider(JJRBOssSTSAuthData data) {
        super("");
        this.data = data;
    }

    /**
     * 使用已获取的STS信息生成临时凭证，无数据时返回null
     */
    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            if (null != data) {
                String accessKeyId = data.getAccessKeyId();
                String accessKeySecret = data.getAccessKeySecret();
                String securityToken = data.getSecurityToken();
                String expiration = data.getExpiration();
                OSSFederationToken federationToken = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                return federationToken;
            }
            return null;
        } catch (Exception e) {
            // Wrapping keeps the method within its declared ClientException, so the SDK's error
            // handling receives runtime failures from the data getters as well.
            throw new ClientException(e);
        }
    }
}
