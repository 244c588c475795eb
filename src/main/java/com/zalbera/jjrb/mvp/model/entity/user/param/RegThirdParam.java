/*
 * Request body for a third-party login. The Context goes to JBaseCommParam, and the four fields
 * are filled by setters before the call.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * login/thirdparty/login: the platform's user id, name and picture, and which platform (source).
 */
public class RegThirdParam extends JBaseCommParam {

    private String publicKey;
    private String nickName;
    private String portrait;
    /**
     * An int with no constants here, so the caller decides the numbering. It stays 0 if never set.
     */
    private int source;

    public RegThirdParam(Context context) {
        super(context);
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
